// Stand-in for the page layout engine's view of what it lays out (TextProps.fitsInCell): a shape.
package app.layout;

public class LayoutSource {
    public final Shape shape;

    public LayoutSource(Shape shape) {
        this.shape = shape;
    }
}
