package app.layout;

import java.util.ArrayList;

/**
 * The bookmark nodes of a document, as PathNode looks up an index entry's page range in them.
 */
public class RangeIndex {
    public final ArrayList<SdtTreeNode> nodes = new ArrayList<>();

    public SdtTreeNode findByName(String name) {
        for (SdtTreeNode node : nodes) {
            if (name.equals(node.getLabel())) {
                return node;
            }
        }
        return null;
    }

    /** The node whose range holds node; the nodes keep only where they start, so none is found. */
    public RangeNode findContaining(Node2 node) {
        return null;
    }
}
