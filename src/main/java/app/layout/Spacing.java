package app.layout;

/**
 * Space reserved for a node: an offset (from the node itself when inline, else from its parent),
 * and the holder of the value whose layout rule it creates.
 */
public class Spacing {
    public SpaceOffset value;
    public boolean inline;
    public SpacingHolder holder;

    public Spacing(SpaceOffset value, boolean inline, SpacingHolder holder) {
        this.value = value;
        this.inline = inline;
        this.holder = holder;
    }

    /** The node the spacing was laid out as; null until it is laid out. */
    public LayoutNode box;

    /** A spacing shows once it has an offset. */
    public boolean isVisible() {
        return isDefined();
    }

    /** The node the spacing was laid out as (SectionLayout reads its offsetY). */
    public LayoutNode getGeometry(boolean laidOut) {
        return box;
    }

    /** The width the laid-out spacing takes. */
    public Width getWidth() {
        return new Width(box.getTotalWidth());
    }

    /** The spacing counts only once it has an offset. */
    public boolean isDefined() {
        return value != null;
    }

    public SpaceOffset getValue() {
        return value;
    }

    public boolean isInline() {
        return inline;
    }

    public SpacingHolder getHolder() {
        return holder;
    }

    /** A rule for the given container, waiting on this spacing's value. */
    public LayoutRule createRule(LayoutContainer container) {
        return new LayoutRule(container);
    }

    /**
     * As a float met in a walk of the layout tree (TreeWalker): the node it belongs to and the
     * node the walk goes on after, the value it is laid out in, its kind, and whether it is queued
     * for placing and has been positioned.
     */
    public LayoutNode node;
    public LayoutNode anchor;
    public ValueNode context;
    public int kind;
    public boolean queued;
    public boolean positioned;

    /** The spacing of a node; null when it has none. */
    public static Spacing find(LayoutContainer node) {
        return node.getSpacing();
    }

    /** The spacing of an item; null when it has none. */
    public static Spacing fromItem(Base item) {
        return item.getSpacing();
    }

    /** The spacing as laid out for node. */
    public static Spacing resolve(Spacing spacing, LayoutNode node) {
        spacing.node = node;
        return spacing;
    }

    public int getKind() {
        return kind;
    }

    /** A spacing without an offset yet waits to be placed. */
    public boolean isDeferred() {
        return !isDefined();
    }

    public boolean isPositioned() {
        return positioned;
    }

    public void reposition() {
        positioned = true;
    }

    /** An inline spacing fits in its line. */
    public boolean fitsInline() {
        return isInline();
    }

    /** Placed once it has been laid out as a node. */
    public boolean isPlaced() {
        return box != null;
    }

    /** Whether it reaches past its area; the tree keeps no area to measure against, so it never does. */
    public boolean isOverflowing() {
        return false;
    }

    /** The root of the tree the spacing's node lies in. */
    public LayoutRoot getRoot() {
        return node.getRoot();
    }
}
