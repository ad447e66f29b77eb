package app.layout;

/**
 * A CSS declaration: the value given to a named property and whether it is marked important.
 */
public abstract class Renderer {
    public ValueSpec spec;
    public boolean important;

    public Renderer(ValueSpec spec, boolean important) {
        this.spec = spec;
        this.important = important;
    }

    public abstract String getName();

    /** The declaration as property name and value. */
    public java.util.Map.Entry<String, ValueSpec> entry() {
        return new java.util.AbstractMap.SimpleEntry<>(getName(), this.spec);
    }

    /** Whether the declared value is of the given kind (CssValue.type: 5 a percentage). */
    public boolean hasUnitType(int type) {
        return this.spec != null && this.spec.value != null && this.spec.value.type == type;
    }
}
