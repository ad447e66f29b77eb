package app.layout;

import java.util.ArrayList;

/**
 * Finds the nodes of some types in a part of a document.
 */
public class ElementScopeFinder {
    public final Change range;
    public final int[] types;

    public ElementScopeFinder(Change range, int[] types) {
        this.range = range;
        this.types = types;
    }

    /** The nodes of the range whose type is one of the types, in document order. */
    public ArrayList<Node2> collect() {
        ArrayList<Node2> found = new ArrayList<>();
        for (Node2 node : this.range) {
            for (int type : this.types) {
                if (node.getNodeType() == type) {
                    found.add(node);
                    break;
                }
            }
        }
        return found;
    }
}
