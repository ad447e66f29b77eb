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
}
