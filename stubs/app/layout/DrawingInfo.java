// Stand-in for the drawing data the text layout engine keeps for a box (an engine none of its users shows).
package app.layout;

public class DrawingInfo {
    public final InlineBox box;

    public DrawingInfo(InlineBox box) {
        this.box = box;
    }

    /** The group the box's drawing is laid out in; none, as the engine lays nothing out. */
    public Object get() {
        return null;
    }
}
