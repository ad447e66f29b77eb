package app.layout;

/**
 * How a shape is filled; DEFAULT is the fill a new graphic style starts with.
 */
public class FillStyle {
    public static final FillStyle DEFAULT = new FillStyle();
    /** The one colour the shape is filled with; null for the default style. */
    public app.text.ColorValue color;
}
