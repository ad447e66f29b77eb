package app.layout;

/** The layout of a frame: its padding, its border sides and the offset inside it (ChartXmlWriter.getVerticalPadding). */
public class FrameLayout {
    public Padding padding;
    public BoxBorders borders;
    public int offset;

    /** A frame without padding has nothing to measure. */
    public boolean isEmpty() {
        return padding == null;
    }
}
