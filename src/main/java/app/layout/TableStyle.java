package app.layout;

/**
 * A table style. It holds no conditional formats, so every cell of a table takes the formatting
 * of the whole table.
 */
public class TableStyle extends StyleEntry {
    /** The value for key in the cell (the style's own, else its base styles'); the condition does not change it. */
    public Object getConditionalProperty(int key, Child cell, int condition) {
        return getProperty(key, false);
    }

    /** Applies the formatting the cell takes from the style to target. */
    public void applyConditional(Child cell, PropertyMap target) {
        applyTo(target, 0);
    }
}
