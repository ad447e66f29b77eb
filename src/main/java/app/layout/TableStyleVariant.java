/*
 * Adds default style declarations for an element to a StyleBuilder, with the fixed variant number
 * choosing which set. applyDefaults covers display, borders, sizes, list markers and similar
 * properties. applyFontDefaults adds font size and weight for three variants. isApplicable turns
 * the handler off for variants 2 and 14 and for any instance that is an OverridingStyle. Some
 * defaults depend on the element's attributes and on its ancestors' tag names.
 */
package app.layout;

import app.text.NameFilter;
import app.text.SimilarityMatcher;

public final class TableStyleVariant extends TagHandler
{
    public final int variant;

    public TableStyleVariant(int variant)
    {
        this.variant = variant;
    }

    @Override
    public final void applyDefaults(RunContext el, StyleBuilder ps)
    {
        // Every declaration is added with flag 0, in the order written. Variant 0 hands the work
        // to SharedStyles and TagStyler. Any variant not listed, such as 17, falls to the default
        // branch and gets display block.
        switch (variant)
        {
            case 0:
                SharedStyles.addCommonStyles(el, ps);
                TagStyler.addBoxStyles(el, ps);
                break;
            case 1:
                ps.add(new NamedStyle("font-family", new FontFamilyValue(CssValue.FONT_FAMILY_MONOSPACE)));
                break;
            case 2:
            {
                // Variant 2 sets table-cell display and inherits the four border colours and
                // vertical-align, before the declarations that depend on attributes.
                ps.add(new NamedStyle("display", CssValue.TABLE_CELL, (byte) 0));
                ps.add(new NamedStyle("border-top-color", CssValue.INHERIT, (byte) 0));
                ps.add(new NamedStyle("border-right-color", CssValue.INHERIT, (byte) 0));
                ps.add(new NamedStyle("border-bottom-color", CssValue.INHERIT, (byte) 0));
                ps.add(new NamedStyle("border-left-color", CssValue.INHERIT, (byte) 0));
                ps.add(new NamedStyle("vertical-align", CssValue.INHERIT, (byte) 0));

                // Any hidden attribute, even an empty one, adds the visibility declaration; only a
                // missing attribute skips it.
                if (null != el.getAttribute("hidden")) {
                    ps.add(new NamedStyle("visibility", CssValue.secondKeyword, (byte) 0));
                }

                TagStyler.addDisplayStyles(el, ps, true);
                CellAttributeMapper.applyWidth(el, ps);

                String attrValue = el.getAttribute("height");
                // The height attribute is tried as a length, then as a keyword. Text that parses
                // as neither adds nothing, and text that NameFilter.hasText rejects is not parsed
                // at all.
                if (NameFilter.hasText(attrValue)) {
                    CssValue value = CssValue.parseLength(attrValue);
                    if (null == value) {
                        value = CssValue.parseKeyword(attrValue);
                    }

                    if (null != value) {
                        ps.add(new NamedStyle("height", value, (byte) 0));
                    }
                }

                CellAttributeMapper.applyBackground(el, ps);

                // Looks at the direct parent, stepping over one thead, tbody or tfoot level. The
                // rules handling below applies only when the element reached this way is a table.
                RunContext parent = el.getParent();
                if (parent != null && ("thead".equals(parent.getTagName()) || "tbody".equals(parent.getTagName()) || "tfoot".equals(parent.getTagName()))) {
                    parent = parent.getParent();
                }

                if (null != parent && "table".equals(parent.getTagName()))
                {
                    LengthValue lineWidth = new LengthValue(1.0D, 6);
                    // A missing rules attribute reads as empty. When it contains rows, as
                    // SimilarityMatcher matches in mode 6, the cell gets top and bottom borders of
                    // the length built above, with the fifthKeyword style. No other rules value
                    // adds anything.
                    String rules = parent.getAttribute("rules", "");
                    if (SimilarityMatcher.containsByMode(rules, "rows", 6))
                    {
                        ps.add(new NamedStyle("border-top-width", lineWidth, (byte) 0));
                        ps.add(new NamedStyle("border-bottom-width", lineWidth, (byte) 0));
                        ps.add(new NamedStyle("border-top-style", CssValue.fifthKeyword, (byte) 0));
                        ps.add(new NamedStyle("border-bottom-style", CssValue.fifthKeyword, (byte) 0));
                    }
                }
            }
            break;
            case 3:
                ps.add(new NamedStyle("vertical-align", CssValue.SUPER, (byte) 0));
                ps.add(new NamedStyle("line-height", CssValue.LINE_HEIGHT_NORMAL, (byte) 0));
                break;
            case 4:
                ps.add(new NamedStyle("display", CssValue.BLOCK, (byte) 0));
                break;
            case 5:
                ps.add(new NamedStyle("display", CssValue.BLOCK, (byte) 0));

                TagStyler.addDisplayStyles(el, ps, false);
                break;
            // In variant 6 the list marker depends on how many ol, ul, dir or menu ancestors the
            // element has: none gives disc, one gives circle, two or more give square. For
            // example, an element inside a ul that sits inside an ol counts 2 and gets square.
            case 6:
            {
                ps.add(new NamedStyle("display", CssValue.BLOCK, (byte) 0));

                int nestDepth = 0;
                RunContext parent = el.getParent();
                // The walk stops at the root, or once two list ancestors are found, since more
                // would not change the marker.
                while (parent != null && nestDepth < 2)
                {
                    if ("ol".equals(parent.getTagName()) || "ul".equals(parent.getTagName()) || "dir".equals(parent.getTagName()) || "menu".equals(parent.getTagName()))
                    {
                        ++nestDepth;
                    }

                    parent = parent.getParent();
                }

                TextValue listStyle;
                switch (nestDepth)
                {
                    case 0:
                        listStyle = CssValue.DISC;
                        break;
                    case 1:
                        listStyle = CssValue.CIRCLE;
                        break;
                    default:
                        listStyle = CssValue.SQUARE;
                }

                ps.add(new NamedStyle("list-style-type", listStyle, (byte) 0));
                // This start padding of 40 in length unit 6 is added at every nesting depth.
                ps.add(new NamedStyle("-aw-padding-start", new LengthValue(40.0D, 6), (byte) 0));
                break;
            }
            case 7:
                ps.add(new NamedStyle("display", CssValue.BLOCK, (byte) 0));
                break;
            case 8:
                ps.add(new NamedStyle("display", CssValue.BLOCK, (byte) 0));
                break;
            case 9:
                ps.add(new NamedStyle("display", CssValue.BLOCK, (byte) 0));

                TagStyler.addDisplayStyles(el, ps, false);
                break;
            case 10:
                ps.add(new NamedStyle("display", CssValue.BLOCK, (byte) 0));

                TagStyler.addDisplayStyles(el, ps, false);
                break;
            case 11:
                ps.add(new NamedStyle("display", CssValue.BLOCK, (byte) 0));
                break;
            case 12:
                ps.add(new NamedStyle("display", CssValue.BLOCK, (byte) 0));
                break;
            case 13:
                ps.add(new NamedStyle("font-style", CssValue.ITALIC, (byte) 0));
                break;
            case 14:
            {
                ps.add(new NamedStyle("display", CssValue.TABLE_COLUMN, (byte) 0));
                if (null != el.getAttribute("hidden"))
                {
                    ps.add(new NamedStyle("visibility", CssValue.secondKeyword, (byte) 0));
                }

                // The width attribute is tried only as a length, with no keyword fallback as there
                // is for the variant 2 height.
                String attrValue = el.getAttribute("width");
                CssValue v = CssValue.parseLength(attrValue);
                if (null != v) {
                    ps.add(new NamedStyle("width", v, (byte) 0));
                }

                break;
            }
            case 15:
                ps.add(new NamedStyle("display", CssValue.BLOCK, (byte) 0));
                ps.add(new NamedStyle("text-align", CssValue.CENTER, (byte) 0));
                break;
            case 16:
                ps.add(new NamedStyle("unicode-bidi", CssValue.EMBED, (byte) 0));
                break;
            default:
                ps.add(new NamedStyle("display", CssValue.BLOCK, (byte) 0));
        }

    }

    @Override
    public void applyFontDefaults(RunContext el, StyleBuilder ps)
    {
        // Only variants 3, 9 and 10 add font defaults. Variant 3 gets a smaller font size;
        // variants 9 and 10 get bold with sizes 0.83 and 1.5 in length unit 7. Every other variant
        // adds nothing here.
        switch (variant)
        {
            case 3:
                ps.add(new NamedStyle("font-size", CssValue.FONT_SIZE_SMALLER, (byte) 0));
                break;
            case 9:
                ps.add(new NamedStyle("font-size", new LengthValue(0.83D, 7), (byte) 0));
                ps.add(new NamedStyle("font-weight", CssValue.BOLD, (byte) 0));
                break;
            case 10:
                ps.add(new NamedStyle("font-size", new LengthValue(1.5D, 7), (byte) 0));
                ps.add(new NamedStyle("font-weight", CssValue.BOLD, (byte) 0));
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isApplicable()
    {
        // Variants 2 and 14 are never applicable; any other variant is, unless this instance is an
        // OverridingStyle.
        switch (variant)
        {
            case 2:
            case 14:
                return false;
            default:
                return !((Object) this instanceof OverridingStyle);
        }
    }
}
