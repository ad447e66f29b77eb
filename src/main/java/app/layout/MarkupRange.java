package app.layout;

/**
 * The layout nodes where a marked range starts and ends; an end is null when it is not known.
 */
public class MarkupRange {
    public final LayoutNode start;
    public final LayoutNode end;

    public MarkupRange(LayoutNode start, LayoutNode end) {
        this.start = start;
        this.end = end;
    }
}
