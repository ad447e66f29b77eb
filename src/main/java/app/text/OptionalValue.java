package app.text;

/**
 * A number that may be missing.
 */
public final class OptionalValue {
    public final boolean hasValue;
    private final double value;

    /** No value. */
    public OptionalValue() {
        this.hasValue = false;
        this.value = 0d;
    }

    public OptionalValue(double value) {
        this.hasValue = true;
        this.value = value;
    }

    /** The value; asking a missing value throws. */
    public double getValue() {
        if (!this.hasValue) {
            throw new IllegalStateException("Nullable object must have a value.");
        }
        return this.value;
    }
}
