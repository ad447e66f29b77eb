package app.layout;

/**
 * The value given to a CSS property.
 */
public class ValueSpec {
    public CssValue value;

    public ValueSpec(CssValue value) {
        this.value = value;
    }

    /**
     * Writes the value as CSS text.
     */
    public void appendTo(StringBuilder builder) {
        this.value.appendTo(builder);
    }

    /**
     * The value the property resolves to. Values are parsed when they are declared, so this is
     * the declared value.
     */
    public CssValue resolve() {
        return this.value;
    }

    public CssValue get() {
        return this.value;
    }
}
