/*
 * Converts between color text and ColorValue in both directions. parseColor matches the text
 * against one pattern and acts on the first capture that is non-empty. A base-plus-modification
 * form becomes a marker value with alpha 239, a name goes to the system colors or the named-color
 * table, and hex forms are widened to six digits before HexColor parses them. formatColor reverses
 * this: it writes the marker form back as text, otherwise a table name, otherwise a three- or
 * six-digit hex string.
 */
package app.layout;

import app.text.ColorValue;
import app.text.ListUtil;
import app.text.NameFilter;
import app.text.Regex;
import app.text.RegexMatch;
import app.text.Numbers;
import app.text.SimilarityMatcher;
import app.text.TableTagSet;

public final class ColorConverter {

    public static Regex colorPattern;

    static {
        colorPattern = new Regex("^((([a-z]+) ([a-z]+)\\((\\d+)\\))|([0-9a-f]{6})|(([a-z]+).*)|(#([0-9a-f]{6}).*)|(#([0-9a-f]{3}).*)|(#[0-9a-f]))$",66);
    }

    // Groups: 2 = "<base> <modification>(<amount>)", 8 = color name, 6 and 10 = six hex digits,
    // 12 = three hex digits, 13 = "#" followed by a single hex digit.
    public static ColorValue parseColor(String colorText) {
        RegexMatch colorMatcher=colorPattern.match(colorText);
        String colorType=colorMatcher.groups().get(2).value;
        String systemColor=colorMatcher.groups().get(8).value;
        String themeColor=colorMatcher.groups().get(6).value;
        String themeColorAlt=colorMatcher.groups().get(10).value;
        String rgbColor=colorMatcher.groups().get(12).value;
        String rgbColorShort=colorMatcher.groups().get(13).value;
        
        if (NameFilter.isNonEmpty(colorType)) {
            int baseIndex=0;

            // Base names sit at indexes 0-3 of colorTypeNames and map to codes 240-243. A
            // modification name in this slot has index 4-6, falls to default and throws.
            switch (colorTypeNames.indexOf(colorMatcher.groups().get(3).value))
            {
                case 0:
                    baseIndex=240;
                    break;
                case 1:
                    baseIndex=241;
                    break;
                case 2:
                    baseIndex=242;
                    break;
                case 3:
                    baseIndex=243;
                    break;
                default:
                    throw new IllegalStateException(unknownColorMessage(colorText));
            }

            int modificationType=0;

            // Modifications darken, lighten and add sit at indexes 4-6 and become types 1-3. For
            // example, "fill darken(60)" yields ColorValue(239,240,1,60).
            switch (colorTypeNames.indexOf(colorMatcher.groups().get(4).value))
            {
                case 4:
                    modificationType=1;
                    break;
                case 5:
                    modificationType=2;
                    break;
                case 6:
                    modificationType=3;
                    break;
                default:
                    throw new IllegalStateException(unknownColorMessage(colorText));
            }

            int percentage=Numbers.parseInt(colorMatcher.groups().get(5).value);
            // alpha 239 marks a color derived from a base color (240-243) by a modification
            return new ColorValue(239,baseIndex,modificationType,percentage);

        } else if (NameFilter.isNonEmpty(systemColor)) {

            // window and windowText map to fixed values. "this" gives EMPTY, matching formatColor,
            // which writes "this" for an empty color. Any other name is looked up in the
            // named-color table, and a name it does not hold gives EMPTY.
            if ("window".equals(systemColor)) {
                return ColorValue.WINDOW;
            } else if ("windowText".equals(systemColor)) {
                return ColorValue.WINDOW_TEXT;
            }
            if ("this".equals(systemColor)) {
                return ColorValue.EMPTY;
            } else {
                return (ColorValue)ColorNames.table.getByName(systemColor,ColorValue.EMPTY);
            }

        } else if (NameFilter.isNonEmpty(themeColor)) {

            // Six hex digits without a leading '#'.
            return HexColor.fromHex(themeColor);

        } else if (NameFilter.isNonEmpty(themeColorAlt)) {

            // Six hex digits after '#'.
            return HexColor.fromHex(themeColorAlt);

        } else {
            StringBuilder builder=null;

            if (NameFilter.isNonEmpty(rgbColor)) {

                builder=new StringBuilder(6);
                // Each of the three digits is doubled, so "#abc" becomes "aabbcc".
                for (int i = 0;i<rgbColor.length(); i++) {

                    char digit=rgbColor.charAt(i);
                    builder.append(digit);
                    builder.append(digit);
                }

            } else if (NameFilter.isNonEmpty(rgbColorShort)) {

                // charAt(1) skips the '#', and the single digit becomes the low byte: "#5" becomes
                // "000055".
                builder=new StringBuilder(6);
                builder.append("0000");
                builder.append(rgbColorShort.charAt(1));
                builder.append(rgbColorShort.charAt(1));

            } else {
                // Text that fills none of the groups is rejected.
                throw new IllegalStateException(unknownColorMessage(colorText));
            }

            return HexColor.fromHex(builder.toString());
        }
    }


    /**
     * Builds the error text with the offending input in place of {0}.
     */
    public static String unknownColorMessage(String colorText)
    {
        return SimilarityMatcher.format("Unknown color type encountered during WordML import - {0}.",new Object[] {colorText});
    }


    /**
     * The order is fixed: parseColor and formatColor rely on indexes 0-3 being base colors and 4-6
     * being modifications.
     */
    public static final TableTagSet colorTypeNames=new TableTagSet("fill","lineOrFill","line","shadow","darken","lighten","add");


    /**
     * An empty color gives "this". A marker color (alpha 239) is written as text. Any other color
     * gives its table name if it has one, else a hex string. collapse allows the three-digit form,
     * and uppercase applies only to the six-digit form.
     */
    public static String formatColor(ColorValue color,boolean collapse,boolean uppercase) {

        if (color.isEmpty())
            return "this";

        if (color.getAlpha()==239) {

            StringBuilder builder=new StringBuilder();
            String colorType="";

            // Red holds the base code, green the modification and blue the amount, so
            // (239,240,1,60) gives "fill darken(60)". Each base name carries its trailing space.
            if (color.getRed()>=240) {
                switch (color.getRed())
                {
                    case 240:
                        colorType="fill ";
                        break;
                    case 241:
                        colorType="lineOrFill ";
                        break;
                    case 242:
                        colorType="line ";
                        break;
                    case 243:
                        colorType="shadow ";
                        break;
                    default:
                        // A base code above 243 has no text form, so null is returned.
                        return null;
                }

                builder.append(colorType);

                String modificationText="";
                switch (color.getGreen())
                {
                    case 1:
                        modificationText="darken";
                        break;
                    case 2:
                        modificationText="lighten";
                        break;
                    case 3:
                        modificationText="add";
                        break;
                    default:
                        return null;
                }

                builder.append(modificationText);

                ListUtil.formatString(builder,"({0})",color.getBlue());

                return builder.toString();
            } else if (color.getRed()==17) {

                builder.append("window");
                return builder.toString();
            }

            return null;

        } else {

            String name = ColorNames.table.getName(color,"");

            if (!"".equals(name))
                return name;

            // The short form needs full alpha and each channel's two hex digits equal; for
            // example, 0x33, 0x66 and 0x99 give "#369".
            if (collapse && color.getAlpha()==255 && isRepeatedHexDigit(color.getRed()) && isRepeatedHexDigit(color.getGreen()) && isRepeatedHexDigit(color.getBlue()))
            {
                return SimilarityMatcher.format("#{0}{1}{2}",
                new Object[] { Numbers.toHexDigit(color.getRed() % 16),
                Numbers.toHexDigit(color.getGreen() % 16),
                Numbers.toHexDigit(color.getBlue() % 16) });
            }
            else
            {
                String html = SimilarityMatcher.format("#{0}{1}{2}",Numbers.toHexByte(color.getRed()),Numbers.toHexByte(color.getGreen()),Numbers.toHexByte(color.getBlue()));
                if (uppercase)
                    return html.toUpperCase();
                else
                    return html;
            }
        }
    }


    /**
     * Hex or name text with collapsing allowed and no forced uppercase.
     */
    public static String toHexString(ColorValue color)
    {
        return formatColor(color,true,false);
    }

    /**
     * True when both hex digits match: 0x33 (51) gives 51/16 = 3 and 51%16 = 3, so true; 0x34
     * gives 3 and 4, so false.
     */
    public static boolean isRepeatedHexDigit(int value)
    {
        return value / 16 == value % 16;
    }
}
