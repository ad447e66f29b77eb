/*
 * A CSS rule that adds one shared style handler to every sink it is applied to: block display, the
 * monospace font family and preformatted white-space.
 */
package app.layout;

public final class TextStyleRule extends CssRule
{
    public static ElementHandler defaultStyle;
    
    @Override
    public final void apply(final RunContext context, final StyleSink sink) {
        sink.add(TextStyleRule.defaultStyle);
    }
    
    static {
        // Built once; apply hands out this same instance each time, so any change to it would
        // affect every run styled by this rule.
        TextStyleRule.defaultStyle = new ElementHandler(new NamedStyle("display", CssValue.BLOCK, (byte)0), new NamedStyle("font-family", new FontFamilyValue(CssValue.FONT_FAMILY_MONOSPACE)), new NamedStyle("white-space", CssValue.PRE, (byte)0));
    }
}
