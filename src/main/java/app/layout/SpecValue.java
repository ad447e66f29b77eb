package app.layout;

/**
 * The values a CSS property accepts.
 */
public abstract class SpecValue implements ValueParser {
    /** True when value is one that the property accepts. */
    public abstract boolean accepts(CssValue value);
}
