package app.layout;

/**
 * One of a style's attribute sets (run, paragraph, cell, row or table formatting), as a table
 * style's conditional format (StyleHolder2) holds them.
 */
public class AttrCollection extends AttributeSet2 {
    /** The value set under key; a set holds one kind of value, so the kind asked (type) does not change it. */
    public Object getValue(int type, int key) {
        return getOwnValue(key);
    }
}
