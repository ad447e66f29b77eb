package app.text;

/**
 * Reads the records of a metafile for the layout state it belongs to. stream and endOffset bound
 * the records of the current box; needsFlush says decoder output waits to be moved into the tree.
 */
public final class MetafileParser {
    public final LayoutState layout;
    public ByteStream stream;
    public int endOffset;
    public boolean needsFlush;
    public boolean keepGraphics;

    public MetafileParser(LayoutState layout) {
        this.layout = layout;
    }
}
