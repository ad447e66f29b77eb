package app.text;

/**
 * The state of an SVG export as its pages are written: the size in pixels reached so far, and
 * whether it holds pages one below the other (paged) or a single graphic.
 */
public final class ExportState {
    public final boolean paged;
    public int width;
    public int height;

    public ExportState(boolean paged) {
        this.paged = paged;
    }
}
