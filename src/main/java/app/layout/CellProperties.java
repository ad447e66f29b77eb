package app.layout;

/**
 * Formatting properties of a cell.
 */
public class CellProperties extends AttrCollection {
    /** The cell's width in points (WeightedCursor sums the widths along a row). */
    public double width;

    /** Which attribute set each key belongs to (StyleHolder2.getAttrTypes); the code names no entries. */
    public static final app.text.AttributeMap<Integer, Integer> attrTypeMap = new app.text.AttributeMap<>();

    /** The value of a cell attribute nobody set; the code gives none, as for most run attributes (ElementRun.getDefault). */
    public static Object getDefault(int key) {
        return null;
    }

    /** set, fetch, get and a clear, under the names DocumentBuilder uses on its cell property bag. */
    public void setRaw(int key, Object value) {
        set(key, value);
    }

    public Object fetchAttr(int key) {
        return fetch(key);
    }

    public Object getDirectAttr(int key) {
        return getOwnValue(key);
    }

    public void clear() {
        reset();
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    /** How the cell takes part in a horizontal merge: 0 not merged, 1 its first cell, 2 a cell that continues it. */
    public int horizontalMerge;

    public int getHorizontalMerge() {
        return horizontalMerge;
    }

    public void setHorizontalMerge(int horizontalMerge) {
        this.horizontalMerge = horizontalMerge;
    }
}
