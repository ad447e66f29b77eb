package app.common;

import app.layout.CompositeNode;
import app.layout.Node2;
import app.layout.StructuredTag;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The block-level SDTs of one group as the body reader records them (SdtParser.parseSdt): the
 * SDTs in start order, and for each the parent its content belongs under and its first and last
 * content node. The group is applied when the SDT that started it ends.
 */
public final class SdtMappingTable {
    /** The SDT that started the group being read; null between groups. */
    public StructuredTag current;
    public ArrayList<StructuredTag> nodes = new ArrayList<>();
    public HashMap<Node2, CompositeNode> parents = new HashMap<>();
    public HashMap<Node2, Integer> indexMap = new HashMap<>();
    public HashMap<Node2, Node2> startMap = new HashMap<>();
    public HashMap<Node2, Node2> endMap = new HashMap<>();

    public void reset() {
        current = null;
    }

    /** The sibling nodes from the idx-th SDT's recorded first content node through its last. */
    public ArrayList<Node2> nodesBetween(int idx) {
        ArrayList<Node2> result = new ArrayList<>();
        Node2 sdt = nodes.get(idx);
        Node2 end = endMap.get(sdt);
        for (Node2 node = startMap.get(sdt); node != null; node = node.getNextSibling()) {
            result.add(node);
            if (node == end)
                break;
        }
        return result;
    }

    /** Moves the nodes under the parent recorded for the idx-th SDT. */
    public void apply(ArrayList<Node2> contents, int idx) {
        CompositeNode parent = parents.get(nodes.get(idx));
        for (Node2 node : contents)
            parent.appendChild(node);
    }
}
