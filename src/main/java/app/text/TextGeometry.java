package app.text;

/**
 * What a drawing pass reports about the text and geometry it could not draw as asked: its
 * messages, and whether any content was not fully supported.
 */
public final class TextGeometry {
    public final MessageLog log;
    public boolean unsupportedContent;

    public TextGeometry(MessageLog log) {
        this.log = log;
    }
}
