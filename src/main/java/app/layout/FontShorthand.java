/*
 * Models the CSS font shorthand. The constructor passes a flat list of the parts that are present,
 * in shorthand order, to the superclass and also keeps each part in its own field. appendTo writes
 * them out as text. Style, variant, weight and line height are optional, but size and family are
 * always added and rendered.
 */
package app.layout;

import app.text.ListUtil;

public final class FontShorthand extends ValueSpec {

    public CssValue fontStyle;
    public CssValue fontVariant;
    public CssValue fontWeight;
    public CssValue fontSize;
    public CssValue lineHeight;
    public CssValue fontFamily;

    public FontShorthand(
              CssValue fontStyle,
              CssValue fontVariant,
              CssValue fontWeight,
              CssValue fontSize,
              CssValue lineHeight,
              CssValue fontFamily)
    {
        super(buildList(fontStyle, fontVariant, fontWeight, fontSize, lineHeight, fontFamily));
        this.fontStyle   = fontStyle;
        this.fontVariant = fontVariant;
        this.fontWeight  = fontWeight;
        this.fontSize    = fontSize;
        this.lineHeight  = lineHeight;
        this.fontFamily  = fontFamily;
    }

    /**
     * Static so it can run inside the super(...) call, before any instance field is set.
     */
    private static ValueList buildList(
              CssValue fontStyle,
              CssValue fontVariant,
              CssValue fontWeight,
              CssValue fontSize,
              CssValue lineHeight,
              CssValue fontFamily)
    {
        ValueList res = new ValueList();
        if (fontStyle != null) {
            ListUtil.addAndGetIndex(res.items, fontStyle);
            res.items.size();
        }
        if (fontVariant != null) {
            ListUtil.addAndGetIndex(res.items, fontVariant);
            res.items.size();
        }
        if (fontWeight != null) {
            ListUtil.addAndGetIndex(res.items, fontWeight);
            res.items.size();
        }
        // Size is added with no null check, and so is family below, so both are treated as
        // required.
        ListUtil.addAndGetIndex(res.items, fontSize);
        res.items.size();
        if (lineHeight != null) {
            ListUtil.addAndGetIndex(res.items, lineHeight);
            res.items.size();
        }
        ListUtil.addAndGetIndex(res.items, fontFamily);
        res.items.size();
        return res;
    }

    /**
     * Writes "style variant weight size/lineHeight family" with parts left out when absent. For
     * example, italic, bold, 12pt, 1.5 and serif give "italic bold 12pt/1.5 serif", and 12pt with
     * serif alone gives "12pt serif".
     */
    @Override
    public final void appendTo(StringBuilder sb) {
        boolean prev = false;
        if (fontStyle != null) {
            fontStyle.appendTo(sb);
            prev = true;
        }
        if (fontVariant != null) {
            if (prev) {
                sb.append(" ");
            }
            fontVariant.appendTo(sb);
            prev = true;
        }
        if (fontWeight != null) {
            if (prev) {
                sb.append(" ");
            }
            fontWeight.appendTo(sb);
            prev = true;
        }
        // Puts a space before the size only if some earlier part was written, so there is never a
        // leading space.
        if (prev) {
            sb.append(" ");
        }
        fontSize.appendTo(sb);
        if (lineHeight != null) {
            // Line height sticks to the size with a slash and no spaces, as in "12pt/1.5".
            sb.append("/");
            lineHeight.appendTo(sb);
        }
        sb.append(" ");
        fontFamily.appendTo(sb);
    }
}
