package app.layout;

/**
 * How a markup item is shown: in a box in the margin or at the text, whether a connector line
 * joins the box to the text, and the range of the document it marks.
 */
public class MarkupOptions {
    public boolean inMargin;
    public boolean showConnector;
    public final MarkupRange range;

    public MarkupOptions(boolean inMargin, boolean showConnector, MarkupRange range) {
        this.inMargin = inMargin;
        this.showConnector = showConnector;
        this.range = range;
    }
}
