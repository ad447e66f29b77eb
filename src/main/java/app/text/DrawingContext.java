package app.text;

/**
 * What a page is drawn with: the binary writer its commands go to. A metafile's drawing context
 * belongs to the layout state it is read into.
 */
public class DrawingContext {
    public BinaryWriter writer;
    public LayoutState layout;

    public DrawingContext(BinaryWriter writer) {
        this.writer = writer;
    }

    public DrawingContext(LayoutState layout) {
        this.layout = layout;
    }
}
