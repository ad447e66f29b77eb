package app.layout;

import java.util.Objects;

/**
 * A value of a CSS property, tagged with the kind of value it is.
 */
public abstract class CssValue {
    /** The keyword bottom. */
    public static final CssValue BOTTOM = new TextValue("bottom");

    public int type;
    public Object rawValue;

    public CssValue(int type, Object rawValue) {
        this.type = type;
        this.rawValue = rawValue;
    }

    /**
     * Writes the value as CSS text.
     */
    public abstract void appendTo(StringBuilder builder);

    public Object getValue() {
        return this.rawValue;
    }

    /**
     * The value as a number. A value that is not a number throws IllegalStateException.
     */
    public double getNumber() {
        if (this.rawValue instanceof Number) {
            return ((Number) this.rawValue).doubleValue();
        }
        throw new IllegalStateException("The CSS value is not a number.");
    }

    /**
     * True for a value of the same kind with an equal value.
     */
    public boolean isSameAs(CssValue other) {
        return other != null && this.type == other.type && Objects.equals(getValue(), other.getValue());
    }
}
