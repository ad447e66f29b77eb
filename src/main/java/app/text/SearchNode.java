package app.text;

/** A place in a tree of drawn shapes that a text search key marks (RegionScanner collects its region). */
public class SearchNode implements LayoutNode, app.core.Node {
    public TextSearchKey key;
    public boolean hidden;
    /** The group the node sits in; null for none. */
    public ShapeGroup parent;

    @Override
    public LayoutNode getParent() {
        return this.parent;
    }
}
