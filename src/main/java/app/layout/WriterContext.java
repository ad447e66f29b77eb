package app.layout;

/**
 * The context that node writers of an HTML export write through.
 */
public abstract class WriterContext {
}
