package app.layout;

import app.text.Bounds;
import app.text.BoundsList;

/**
 * How one markup item is laid out on a page: the options it is drawn with and the bounds of its
 * box in the margin.
 */
public class MarkupLayout {
    public final MarkupOptions options;
    public final Bounds marginBounds;

    public MarkupLayout(MarkupOptions options, Bounds marginBounds) {
        this.options = options;
        this.marginBounds = marginBounds;
    }

    public MarkupOptions getOptions() {
        return options;
    }

    /** The box of the item in the page margin. */
    public Bounds getMarginBounds() {
        return marginBounds;
    }

    /**
     * The boxes of the span's text, one a line, in points: the span's line from the span's left to
     * the line's end, as tall as the line.
     */
    public BoundsList getLineBounds(MarkupSpan span) {
        LayoutNode line = span.line;
        BoundsList lines = new BoundsList();
        lines.add(new Bounds(span.getLeft() / 1000.0F, line.getOffsetY() / 1000.0F, (line.getTotalWidth() - span.getLeft()) / 1000.0F, line.getTrailingSpace() / 1000.0F));
        return lines;
    }
}
