package app.layout;

import app.text.ColorValue;
import java.util.HashMap;

/**
 * A set of properties keyed by property code. A nil bag stands for a property removed on
 * purpose, written as val="nil".
 */
public class CellPropertyBag {
    public final HashMap<Integer, Object> values = new HashMap<Integer, Object>();
    public boolean isNil;

    // The bag as a border model: colour, width (format), the two drawing flags, line style
    // (position; 0 is none) and distance from the content (offset). A read-only bag throws on
    // change.
    public boolean readOnly;
    public ColorValue color;
    public double format;
    public boolean showSeries;
    public boolean showValue;
    public int position;
    public double offset;

    // The bag as the properties of a range: whether the range is hidden.
    public boolean hidden;

    /** True when the bag holds no property and is not nil. */
    public boolean isEmpty() {
        return !this.isNil && this.values.isEmpty();
    }

    /** Throws when the bag is read-only; callers run it before they change a field. */
    public void ensureEditable() {
        if (this.readOnly) {
            throw new IllegalStateException("The value is read-only and cannot be changed.");
        }
    }

    /** Sets the width; check makes it run ensureEditable first. */
    public void setFormat(double format, boolean check) {
        if (check) {
            ensureEditable();
        }
        this.format = format;
    }

    public void setPosition(int position) {
        ensureEditable();
        this.position = position;
    }

    /** Sets the distance from the content; check makes it run ensureEditable first. */
    public void setOffset(double offset, boolean check) {
        if (check) {
            ensureEditable();
        }
        this.offset = offset;
    }
}
