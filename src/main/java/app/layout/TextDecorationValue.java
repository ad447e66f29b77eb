package app.layout;

/**
 * The value given to text-decoration: one decoration line or a list of them.
 */
public final class TextDecorationValue extends ValueSpec {
    public TextDecorationValue(CssValue lines) {
        super(lines);
    }
}
