/*
 * Supplies built-in style hints for one element kind, chosen by the integer kind fixed at
 * construction. A styling pass adds hints to a StyleBuilder through two entry points.
 * applyFontDefaults adds font hints for three kinds. applyDefaults adds display, text, colour,
 * list and border hints, reading the element's attributes and ancestors from the RunContext.
 * isApplicable returns false for kind 17 and for OverridingStyle instances. Kinds with no case in
 * applyDefaults get a block display hint, and kinds with no case in applyFontDefaults get nothing.
 */
package app.layout;

import app.text.ColorValue;
import app.text.SimilarityMatcher;

public final class DefaultElementStyle extends TagHandler
{

    /**
     * Selects the switch branch in both apply methods; it is final, so a handler never changes
     * kind.
     */
    public final int elementKind;

    public DefaultElementStyle(int elementKind)
    {
        super();
        this.elementKind = elementKind;
    }

    @Override
    public boolean isApplicable()
    {
        // False for kind 17 or when this object is an OverridingStyle; every other kind reports
        // true, including kinds that have no case below.
        return this.elementKind != 17 && !((Object) this instanceof OverridingStyle);
    }

    @Override
    public void applyFontDefaults(RunContext formatter, StyleBuilder hints)
    {
        // Only kinds 4, 11 and 12 get font hints. Kinds 11 and 12 differ only in the font-size
        // factor (0.67 versus 1.17, both with unit code 7), and both are bold.
        switch (this.elementKind)
        {
            case 4:
                hints.add(new NamedStyle(
                        "font-family",
                        new FontFamilyValue(new TextValue("sans-serif"))));
                break;
            case 11:
                hints.add(new NamedStyle(
                        "font-size",
                        new LengthValue(0.67, 7),
                        (byte) 0));
                hints.add(new NamedStyle(
                        "font-weight",
                        CssValue.BOLD,
                        (byte) 0));
                break;
            case 12:
                hints.add(new NamedStyle(
                        "font-size",
                        new LengthValue(1.17, 7),
                        (byte) 0));
                hints.add(new NamedStyle(
                        "font-weight",
                        CssValue.BOLD,
                        (byte) 0));
                break;
            // Any other kind adds no font hints here; its other hints come from applyDefaults.
            default:
        }
    }

    @Override
    public final void applyDefaults(RunContext formatter, StyleBuilder hints)
    {
        // Each case appends its hints in order. A later hint for the same property is added after
        // the earlier one rather than replacing it, as kind 6 does for white-space.
        switch (this.elementKind)
        {
            case 0:
                hints.add(new NamedStyle(
                        "display",
                        CssValue.BLOCK,
                        (byte) 0));
                hints.add(new NamedStyle(
                        "font-family",
                        new FontFamilyValue(CssValue.FONT_FAMILY_MONOSPACE)));
                hints.add(new NamedStyle(
                        "white-space",
                        CssValue.PRE,
                        (byte) 0));
                break;

            // Kind 1 adds line-through; kinds 3 and 5 add the same underline hint.
            case 1:
                hints.add(new NamedStyle(
                        "text-decoration",
                        new TextDecorationValue(CssValue.LINE_THROUGH)));
                break;

            case 2:
                hints.add(new NamedStyle(
                        "display",
                        CssValue.BLOCK,
                        (byte) 0));
                break;

            case 3:
                hints.add(new NamedStyle(
                        "text-decoration",
                        new TextDecorationValue(CssValue.UNDERLINE)));
                break;

            // Kind 4 adds nothing here; its only hint is the sans-serif family from
            // applyFontDefaults.
            case 4:
                break;

            case 5:
                hints.add(new NamedStyle(
                        "text-decoration",
                        new TextDecorationValue(CssValue.UNDERLINE)));
                break;

            case 6:
                hints.add(new NamedStyle(
                        "display",
                        CssValue.BLOCK,
                        (byte) 0));
                hints.add(new NamedStyle(
                        "font-family",
                        new FontFamilyValue(CssValue.FONT_FAMILY_MONOSPACE)));
                hints.add(new NamedStyle(
                        "white-space",
                        CssValue.PRE,
                        (byte) 0));
                // A wrap attribute counts when it is present at all, whatever its value. It
                // appends a pre-wrap hint after the pre one, so both reach the builder.
                if (formatter.getAttribute("wrap") != null)
                {
                    hints.add(new NamedStyle(
                            "white-space",
                            CssValue.PRE_WRAP,
                            (byte) 0));
                }
                break;

            case 7:
                hints.add(new NamedStyle(
                        "display",
                        CssValue.BLOCK,
                        (byte) 0));
                break;

            // Kind 8 sets a yellow background with black text.
            case 8:
                hints.add(new NamedStyle(
                        "background-color",
                        new ColorCssValue(ColorValue.YELLOW),
                        (byte) 0));
                hints.add(new NamedStyle(
                        "color",
                        new ColorCssValue(ColorValue.BLACK),
                        (byte) 0));
                break;

            // Kind 10 adds block display and then falls into kind 9's empty branch. Kind 9 adds no
            // hints, so it also misses the default block display.
            case 10:
                hints.add(new NamedStyle(
                        "display",
                        CssValue.BLOCK,
                        (byte) 0));
                // falls through
            case 9:
                break;

            case 11:
                hints.add(new NamedStyle(
                        "display",
                        CssValue.BLOCK,
                        (byte) 0));
                // After block display, kinds 11 and 12 also take TagStyler's shared display styles
                // with the false flag; their size and weight come separately from
                // applyFontDefaults.
                TagStyler.addDisplayStyles(formatter, hints, false);
                break;

            case 12:
                hints.add(new NamedStyle(
                        "display",
                        CssValue.BLOCK,
                        (byte) 0));
                TagStyler.addDisplayStyles(formatter, hints, false);
                break;

            case 13:
                hints.add(new NamedStyle(
                        "display",
                        CssValue.BLOCK,
                        (byte) 0));
                break;

            case 14:
                hints.add(new NamedStyle(
                        "display",
                        CssValue.BLOCK,
                        (byte) 0));
                break;

            case 15:
            {
                hints.add(new NamedStyle(
                        "display",
                        CssValue.BLOCK,
                        (byte) 0));
                // Counts ancestors whose tag is ol, ul, dir or menu, stopping once two are found,
                // so the marker below sees 0, 1 or 2. Example: two such ancestors give 2 and a
                // square marker, and a third would not be counted.
                int nestingLevel = 0;
                RunContext parent = formatter.getParent();
                while (parent != null && nestingLevel < 2)
                {
                    if ("ol".equals(parent.getTagName())
                            || "ul".equals(parent.getTagName())
                            || "dir".equals(parent.getTagName())
                            || "menu".equals(parent.getTagName()))
                    {
                        ++nestingLevel;
                    }
                    parent = parent.getParent();
                }
                TextValue marker = nestingLevel == 0 ? CssValue.DISC
                        : (nestingLevel == 1 ? CssValue.CIRCLE : CssValue.SQUARE);
                hints.add(new NamedStyle(
                        "list-style-type",
                        marker,
                        (byte) 0));
                // The start padding of 40 (unit code 6) is added whatever the nesting depth.
                hints.add(new NamedStyle(
                        "-aw-padding-start",
                        new LengthValue(40.0, 6),
                        (byte) 0));
                break;
            }

            case 16:
                hints.add(new NamedStyle(
                        "display",
                        CssValue.BLOCK,
                        (byte) 0));
                // Kind 16 is a block with a start margin of 40 in unit code 6.
                hints.add(new NamedStyle(
                        "-aw-margin-start", new LengthValue(40.0, 6),
                        (byte) 0));
                break;

            case 17:
            {
                hints.add(new NamedStyle(
                        "display", CssValue.TABLE_COLUMN_GROUP,
                        (byte) 0));
                // The hidden attribute counts when present at all, regardless of its value.
                if (formatter.getAttribute("hidden")
                        != null)
                {
                    hints.add(new NamedStyle(
                            "visibility", CssValue.secondKeyword,
                            (byte) 0));
                }

                RunContext parent = formatter.getParent();
                // Border hints are added only when the direct parent is a table whose rules
                // attribute (empty when absent) matches groups under SimilarityMatcher with
                // argument 6; higher ancestors are not checked.
                if (parent != null && "table".equals(parent.getTagName()) && SimilarityMatcher.matches(
                        parent.getAttribute("rules", ""), "groups", 6))
                {
                    // One LengthValue instance backs both width hints.
                    LengthValue border = new LengthValue(1.0, 6);
                    hints.add(new NamedStyle(
                            "border-right-width", border,
                            (byte) 0));
                    hints.add(new NamedStyle(
                            "border-left-width", border,
                            (byte) 0));
                    hints.add(new NamedStyle(
                            "border-right-style", CssValue.fifthKeyword,
                            (byte) 0));
                    hints.add(new NamedStyle(
                            "border-left-style", CssValue.fifthKeyword,
                            (byte) 0));
                }
                break;
            }

            case 18:
                hints.add(new NamedStyle(
                        "font-style",
                        CssValue.ITALIC,
                        (byte) 0));
                break;

            // Kind 19 only sets a relative font size.
            case 19:
                hints.add(new NamedStyle(
                        "font-size",
                        CssValue.RELATIVE_FONT_SIZE,
                        (byte) 0));
                break;

            // Any kind not listed, such as a negative one or one above 19, is treated as a block.
            default:
                hints.add(new NamedStyle("display", CssValue.BLOCK, (byte) 0));
                break;
        }
    }
}
