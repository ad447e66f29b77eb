package app.layout;

/**
 * Attribute values by attribute code, set directly over the values of a default source.
 */
public class AttributeSet2 extends AttributeArray {
    /** True when the code has no value, neither set here nor in the defaults. */
    public boolean isUnset(int code) {
        return get(code) == null;
    }
}
