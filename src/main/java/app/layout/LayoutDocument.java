package app.layout;

/**
 * A document as seen by the layout code: its type, its layout context, the root of its layout
 * tree and the node the tree starts at.
 */
public class LayoutDocument {
    public int type;
    public HyphenContext context;
    public LayoutRoot root;
    public LayoutNode rootNode;
    /** Counts the refreshes asked for since the document was made. */
    public int refreshCount;

    public int getType() {
        return type;
    }

    public HyphenContext getContext() {
        return context;
    }

    public LayoutNode getRootNode() {
        return rootNode;
    }

    /** The layout nodes of the field starts laid out, by their field begin node. */
    public final RecordRegistry<NodeInfo> fieldNodes = new RecordRegistry<>();

    /** The layout node of the field start; null when it is not laid out. */
    public NodeInfo getInfo(FieldBegin start) {
        return fieldNodes.find(start);
    }

    /** Notes that the laid-out document has changed and must be shown again. */
    public void refresh() {
        refreshCount++;
    }

    /** Handles the layout events still waiting at the root, so that the layout is up to date. */
    public void ensureLayout() {
        if (root != null)
            root.flush();
    }
}
