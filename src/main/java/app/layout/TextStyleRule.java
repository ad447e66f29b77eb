package app.layout;

/**
 * Every apply adds the same shared handler, built once at class load.
 */
public final class TextStyleRule extends CssRule
{
    public static ElementHandler defaultStyle;
    
    @Override
    public final void apply(final RunContext context, final StyleSink sink) {
        sink.add(TextStyleRule.defaultStyle);
    }
    
    static {
        TextStyleRule.defaultStyle = new ElementHandler(new ValueRenderer("display", CssValue.DISPLAY_VALUE, (byte)0), new ValueRenderer("font-family", new FontFamilyValue(CssValue.FONT_FAMILY_VALUE)), new ValueRenderer("white-space", CssValue.WHITE_SPACE_VALUE, (byte)0));
    }
}
