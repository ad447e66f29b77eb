package app.text;

/**
 * How a parse runs: headerOnly stops it once the header is read, keepGraphics keeps the drawing
 * output, and cancellable lets a cancel request stop it.
 */
public final class ParseSettings {
    public boolean headerOnly;
    public boolean keepGraphics;
    public boolean cancellable;
}
