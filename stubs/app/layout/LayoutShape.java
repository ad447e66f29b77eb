// Stand-in for a shape as the page layout engine lays it out (TextProps.fitsInCell and the layout dump): its frame of laid-out content.
package app.layout;

public class LayoutShape {
    public FrameNode frame;

    /** The frame of the shape's laid-out content; null when none was laid out (create is not acted on here). */
    public FrameNode getFrame(boolean create) {
        return frame;
    }
}
