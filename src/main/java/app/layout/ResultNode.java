package app.layout;

/**
 * A node of a result tree.
 */
public class ResultNode {
    /** The group the node is collected under; 0 means it belongs to no group. */
    public int groupType;

    public int getGroupType() {
        return groupType;
    }
}
