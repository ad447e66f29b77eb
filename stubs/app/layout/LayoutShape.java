// Stand-in for a shape as the page layout engine lays it out in a line (an item of kind 64; TextProps.fitsInCell and the layout dump): its frame of laid-out content.
package app.layout;

public class LayoutShape extends Base {
    public FrameNode frame;

    /** The frame of the shape's laid-out content; null when none was laid out (create is not acted on here). */
    public FrameNode getFrame(boolean create) {
        return frame;
    }
}
