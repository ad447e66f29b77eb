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

    /** The selector of the elements named tag, in any namespace (ResponseBuilder's style rules: "span", "p", "h1"). */
    public static ClassSelector forTag(String tag) {
        return new ClassSelector(new NamespaceScope(), tag);
    }
}
