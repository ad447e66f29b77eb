package app.layout;

/**
 * What a property's values are normalized against: the root's and the parent's declarations and
 * the font size that relative lengths are measured by.
 */
public class ValueContext {
    /** Whether the element's generated content is in effect. */
    public boolean enabled;
    /** The declarations of the root element and of the parent; null when there are none. */
    public PositionKind root;
    public PositionKind parent;
    /** The font size, in points, that em lengths are measured by. */
    public double fontSize;
    /** Whether the values being resolved are general ones rather than an element's own. */
    public boolean general;

    public ValueContext(boolean enabled) {
        this.enabled = enabled;
    }

    public ValueContext(PositionKind root, PositionKind parent, double fontSize, boolean general) {
        this.root = root;
        this.parent = parent;
        this.fontSize = fontSize;
        this.general = general;
    }
}
