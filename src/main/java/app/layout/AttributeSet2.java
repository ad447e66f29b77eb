package app.layout;

/**
 * Attribute values by attribute code, set directly over the values of a default source.
 */
public class AttributeSet2 extends AttributeArray {
    /** True when the code has no value, neither set here nor in the defaults. */
    /** A copy with overrides of its own (AttributeArray.copy). */
    public AttributeSet2 deepClone() {
        return (AttributeSet2) copy();
    }

    public boolean isUnset(int code) {
        return get(code) == null;
    }
}
