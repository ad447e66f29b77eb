package app.layout;

/**
 * The value given to a CSS property.
 */
public class ValueSpec {
    public CssValue value;

    public ValueSpec(CssValue value) {
        this.value = value;
    }
}
