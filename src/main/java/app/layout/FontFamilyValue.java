package app.layout;

/**
 * The value given to font-family: one family or a list of them.
 */
public final class FontFamilyValue extends ValueSpec {
    public FontFamilyValue(CssValue families) {
        super(families);
    }
}
