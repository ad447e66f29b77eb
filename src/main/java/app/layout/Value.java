package app.layout;

/**
 * A value of a chart data point, with the id of the series entry it belongs to and the kind of
 * value it is.
 */
public abstract class Value {
    public int id;
    public int kind;

    public Value(int id, int kind) {
        this.id = id;
        this.kind = kind;
    }

    public abstract double doubleValue();

    public abstract float floatValue();

    /**
     * The value as plotted.
     */
    public float getValue() {
        return floatValue();
    }

    /**
     * Set unless a subclass says otherwise.
     */
    public boolean getFlag() {
        return true;
    }

    /**
     * A value without a number is blank.
     */
    public boolean isBlank() {
        return Double.isNaN(doubleValue());
    }

    /**
     * The number format of the value; empty when it has none of its own.
     */
    public String format() {
        return "";
    }

    /**
     * Whether the value has a number format of its own.
     */
    public boolean isFormatted() {
        return !format().isEmpty();
    }

    /**
     * Whether the value stands for a date; only values with a date format do.
     */
    public boolean isDate() {
        return false;
    }

    /**
     * The value as text, in the plain decimal form.
     */
    public String getText() {
        return text();
    }

    public String text() {
        return app.text.Numbers.format(doubleValue());
    }

    /**
     * A point has no value when the entry is absent or holds no number.
     */
    public static boolean isMissing(Value value) {
        return value == null || Double.isNaN(value.doubleValue());
    }
}
