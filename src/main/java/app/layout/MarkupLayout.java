package app.layout;

import app.text.Bounds;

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
}
