package app.layout;

/**
 * A run of a paragraph that carries text: a text run or a field. As a chart data table's cell
 * text (TextLineGroup; item 6), the shape it is set in and its bounds.
 */
public class TextPiece extends StyleHolder {
    public app.text.ShapeGroup shape;
    public app.text.Bounds bounds;

    public TextPiece() {
    }

    public TextPiece(app.text.ShapeGroup shape, app.text.Bounds bounds) {
        this.shape = shape;
        this.bounds = bounds;
    }

    public static TextPiece create(String[] runs, TextLayoutOptions options, LayoutState2 state, boolean wrap, boolean rotate) {
        return TextMeasurer.layout(runs, options, state, wrap, rotate);
    }

    /** The run's text; null until text is read for it. */
    public String text;

    /**
     * The run's text, or "" while it has none, so that read text can be appended to it.
     */
    public String getText() {
        return this.text == null ? "" : this.text;
    }
}
