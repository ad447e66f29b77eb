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
}
