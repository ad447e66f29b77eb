// Stand-in for the page layout engine's fitting of a shape's text to a size (TextProps.fitsInCell).
package app.layout;

public class TextFitter {
    public final LayoutShape shape;
    public float width;
    public float height;
    public boolean wrap;

    public TextFitter(LayoutShape shape) {
        this.shape = shape;
    }

    /** Fits the shape's text into width and height; the engine is not here, so the size stays as set. */
    public void fit(Shape shape) {
    }
}
