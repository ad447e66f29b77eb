package app.layout;

/**
 * A frame of laid-out content, visited on entry and exit (FlaggedNode.visitFrameU/V); as a layout
 * item it holds the items laid out in it (TextProps.fitsInCell walks a cell's lines so).
 */
public abstract class FrameNode extends LayoutItem {
    public LayoutItem firstChild;

    public FrameNode() {
        super(null, null);
    }
}
