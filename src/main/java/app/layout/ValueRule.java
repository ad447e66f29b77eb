package app.layout;

import app.text.OptionalValue;

/**
 * Decides how a value is normalized, limited and defaulted.
 */
public abstract class ValueRule {
    public abstract OptionalValue normalizeInt(OptionalValue point, int value);

    public abstract OptionalValue clampValue(OptionalValue to, double value);

    /** True when the value may change after it is first worked out. */
    public abstract boolean isDynamic();

    /** A value that holds nothing yet. */
    public OptionalValue createEmpty() {
        return new OptionalValue();
    }

    public abstract FieldData getDefaultValue();
}
