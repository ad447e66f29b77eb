package app.text;

/** A node of a tree of drawn shapes that a region is measured in (RegionScanner): a group or a search node, under its group. */
public interface LayoutNode {
    LayoutNode getParent();
}
