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

    /** The document's settings (TextRunNode2 reads whether it justifies Asian text next to Latin). */
    public final DocumentSettings settings = new DocumentSettings();

    public DocumentSettings getSettings() {
        return settings;
    }

    public HyphenContext getContext() {
        return context;
    }

    public LayoutNode getRootNode() {
        return rootNode;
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


    /** Whether layout events still wait at the root. */
    public boolean needsLayout() {
        return root != null && !root.pending.isEmpty();
    }
}
