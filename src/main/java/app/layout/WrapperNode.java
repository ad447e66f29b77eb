package app.layout;

/**
 * A node of the layout context that wraps a run of content, from the wrapper of its first piece to
 * the wrapper of its last; each kind of wrapper tells its kind, where its parts start and end,
 * and makes the line layout for a box.
 */
public abstract class WrapperNode {
    public final HyphenContext context;
    public WrapperNode first;
    public WrapperNode last;

    public WrapperNode(HyphenContext context) {
        this.context = context;
    }

    public abstract int getNodeKind();

    /** The first layout node made for the wrapped content. */
    public abstract LayoutNode getFirstPart();

    /** The last layout node made for the wrapped content. */
    public abstract LayoutNode getLastPart();

    public abstract LineLayout createLayout(BoxInfo info);

    /** A new, empty line layout under the box's value, with the box's style. */
    public LineLayout buildLayout(BoxInfo info) {
        LineLayout layout = new LineLayout();
        layout.context = info.parent;
        layout.setStyle(info.style);
        return layout;
    }
}
