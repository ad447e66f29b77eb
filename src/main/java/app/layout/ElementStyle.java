package app.layout;

/**
 * Style of an element kind; each kind tells how many levels it has. A drawing element's style also
 * carries the record of its non-visual properties (name, description, title, hidden flag).
 */
public abstract class ElementStyle implements Cloneable {
    /** The drawing element's non-visual properties; null until they are set. */
    public SvgStyleRecord record;
    /** The style's content; null when it has none. */
    public Content content;

    /**
     * The kind of the element's non-visual properties, which names their element: 0 connector,
     * 1 graphic frame, 2 group, 3 picture (ListTypeSpec kind 0, an image's), 4 shape, 5 content
     * part.
     */
    public abstract int getLevelCount();

    /**
     * A copy of this style with a record of its own; the rest is shared with this style.
     */
    public ElementStyle copy() {
        ElementStyle copy;
        try {
            copy = (ElementStyle) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        if (this.record != null) {
            copy.record = this.record.copyWithStyle();
        }
        return copy;
    }
}
