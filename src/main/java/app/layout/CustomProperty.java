package app.layout;

/**
 * A named property with a value of its own type (boolean, number, text or date).
 */
public class CustomProperty implements Cloneable {
    public String name;
    public Object value;
    /** The name of what the property's value is linked to (a bookmark); null when it is not linked. */
    public String linkTarget;

    public CustomProperty(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void setLinkTarget(String linkTarget) {
        this.linkTarget = linkTarget;
    }

    /** The kind of the value, as DocPropertyField shows it: 1 a date, 2 a number, 0 any other (text, a truth value). */
    public int getType() {
        return value instanceof app.text.Field || value instanceof app.text.DateTimeValue ? 1 : value instanceof Number ? 2 : 0;
    }

    public double getNumericValue() {
        return ((Number) value).doubleValue();
    }

    /** The date of a date value (getType 1): a custom property holds an app.text.Field, a built-in one a DateTimeValue. */
    public app.text.Field toDateTime() {
        return value instanceof app.text.DateTimeValue ? app.text.Field.fromEpochMillis(((app.text.DateTimeValue) value).millis) : (app.text.Field) value;
    }

    /** The value's text; the empty string while it has none. */
    @Override
    public String toString() {
        return value == null ? "" : value.toString();
    }

    /** A copy holding the same name, value and link target. */
    public CustomProperty copy() {
        try {
            return (CustomProperty) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
