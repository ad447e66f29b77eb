package app.text;

/**
 * How an outline is stroked.
 */
public class LineStyle {
    // What the line is painted with; null for none.
    public Brush brush;
}
