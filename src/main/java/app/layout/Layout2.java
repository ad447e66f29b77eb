package app.layout;

import java.util.ArrayList;

/**
 * A paragraph of a text body. Its style's size is the list level the paragraph is at.
 */
public class Layout2 implements Cloneable {
    public ParagraphProps style;
    /** The paragraph's runs in document order. */
    public ArrayList<StyleHolder> items = new ArrayList<>();
    /** The run properties of the paragraph's end mark. */
    public ProtoMessage endRunProperties = new ProtoMessage();

    public ParagraphProps getStyle() {
        return this.style;
    }

    public ProtoMessage getEndRunProperties() {
        return this.endRunProperties;
    }

    /**
     * A copy with its own paragraph properties and copies of its runs.
     */
    public Layout2 copy() {
        Layout2 result;
        try {
            result = (Layout2) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        if (this.style != null) {
            result.style = this.style.copy();
        }
        if (this.endRunProperties != null) {
            result.endRunProperties = this.endRunProperties.copy();
        }
        result.items = new ArrayList<>(this.items.size());
        for (StyleHolder item : this.items) {
            result.items.add(item == null ? null : item.copy());
        }
        return result;
    }

    /** The paragraph's properties, made empty on first use. */
    public ParagraphProps getParagraphProps() {
        if (this.style == null) {
            this.style = new ParagraphProps();
        }
        return this.style;
    }
}
