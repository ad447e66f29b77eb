package app.layout;

/**
 * A drawing element that carries a list of items (its paint list), as ShapeBase2 and ContainerNode
 * build on it.
 */
public class Group extends AbstractElement {
    /** The element's paint items, keyed by type; null until set or resolved from the style. */
    public ItemList paint;
    /** A size this stands for (an SVG image's viewport or frame size, as SvgDocument reads it). */
    public double width;
    public double height;
    /** The element's text, as setText stores it. */
    public String text;
    /** The unit of a size (2 points, as DocumentBuilder gives it). */
    public int unit;

    public Group() {
    }

    public Group(double width, double height, int unit) {
        this.width = width;
        this.height = height;
        this.unit = unit;
    }

    /** A size is no drawing element of a kind. */
    @Override
    public int getKind() {
        return 0;
    }

    public ItemList getItems() {
        return paint;
    }

    /** True when an item of the group matches: one of type 1, 2 or 6 (isEnabledT's test). */
    public boolean containsMatch() {
        return isEnabledT();
    }

    /** Whether the element needs its transparency kept; an element with no image has none. */
    public boolean isOpaque() {
        return false;
    }

    public void setText(String value) {
        this.text = value;
    }
}
