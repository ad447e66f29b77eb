package app.layout;

/** A place in a drawing shape's text: the shape and the character position in it. */
public class Cursor {
    public DrawingShape shape;
    public int position;

    public Cursor(DrawingShape shape, int position) {
        this.shape = shape;
        this.position = position;
    }
}
