package app.layout;

/**
 * How a shape is filled; DEFAULT is the fill a new graphic style starts with.
 */
public class FillStyle {
    public static final FillStyle DEFAULT = new FillStyle();
}
