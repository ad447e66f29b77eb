package app.text;

/**
 * A parse run for drawing: it gathers messages in log, is marked dirty when one is added, and can
 * be asked to cancel.
 */
public class RenderSession extends ParserContext {
    public final MessageLog log = new MessageLog();
    public boolean dirty;
    public volatile boolean cancelRequested;
}
