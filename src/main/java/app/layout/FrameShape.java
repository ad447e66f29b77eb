package app.layout;

/**
 * A DrawingML shape of node type 12: a frame, which is either a graphic frame or a plain frame.
 */
public class FrameShape extends DmlShape {
    public boolean graphicFrame;

    /** Whether the given frame is a graphic frame. */
    public boolean isGraphicFrame(FrameShape frame) {
        return frame.graphicFrame;
    }
}
