// Stand-in for the drawing data the text layout engine keeps for a box (an engine none of its users shows).
package app.layout;

public class DrawingInfo {
    public final InlineBox box;

    public DrawingInfo(InlineBox box) {
        this.box = box;
    }
}
