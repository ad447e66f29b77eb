// Stand-in for the content of a frame in the page layout engine (TextProps.fitsInCell): the shape it shows.
package app.layout;

public class FrameContent {
    public DrawingShape shape;

    public DrawingShape getShape() {
        return shape;
    }
}
