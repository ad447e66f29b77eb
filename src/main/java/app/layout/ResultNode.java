package app.layout;

/**
 * A node of a result tree.
 */
public class ResultNode extends LayoutResult {
    /** The group the node is collected under; 0 means it belongs to no group. */
    public int groupType;

    /** As a layout result (PartContentCreator's body node): its width and trailing space as set, and no element type of its own. */
    public int contentWidth;
    public int trailingSpace;

    @Override
    public int getElementType() {
        return 0;
    }

    @Override
    int getTrailingSpace() {
        return trailingSpace;
    }

    @Override
    void setTrailingSpace(int value) {
        trailingSpace = value;
    }

    @Override
    void setContentWidth(int value) {
        contentWidth = value;
    }

    @Override
    int getContentWidth() {
        return contentWidth;
    }

    public int getGroupType() {
        return groupType;
    }

    /** The node's weight in the cascade (StyleResolver keeps the heaviest match); none here. */
    public Specificity getOrder() {
        return new Specificity(0, 0, 0);
    }

    /** The element name the node selects; null when it names none. */
    public String getTag() {
        return null;
    }

    /** The name of the style made for what the node selects; null here. */
    public String getStyleName() {
        return null;
    }

    /** The selector of the elements named tag, in any namespace (ResponseBuilder's style rules: "span", "p", "h1"). */
    public static ClassSelector forTag(String tag) {
        return new ClassSelector(new NamespaceScope(), tag);
    }
}
