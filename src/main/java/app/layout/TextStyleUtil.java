/*
 * Supports reading OpenDocument number and text style elements into format-code pieces. The tag
 * table resolves element and attribute names to indices for the switches below. Problems go to the
 * read context's report rather than being thrown, so reading continues past unknown attributes,
 * children or colors. Map entries collect into the style's list of conditional styles, which is
 * created on first use.
 */
package app.layout;

import app.text.ArrayUtils;
import app.text.ColorValue;
import app.text.ListUtil;
import app.text.SimilarityMatcher;
import app.text.TableTagSet;
import java.util.ArrayList;

public final class TextStyleUtil {
	/**
	 * Indices follow argument order from 0, so apply-style-name is 30, condition 31 and
	 * base-cell-address 32, as readMapEntry expects.
	 */
	public final static TableTagSet TEXT_PROPERTY_NAMES = new TableTagSet("text-properties",
		"text", "day", "month", "year", "era", "day-of-week", "hours", "am-pm",
		"minutes", "seconds", "week-of-year", "quarter", "map", "language", "country", "automatic-order",
		"format-source", "rfc-language-tag", "script", "title", "transliteration-country",
		"transliteration-format", "transliteration-language", "transliteration-style",
		"truncate-on-overflow", "volatile", "number", "scientific-number", "fraction",
		"apply-style-name", "condition", "base-cell-address", "decimal-places", "grouping",
		"min-integer-digits", "decimal-replacement", "display-factor", "embedded-text", "min-exponent-digits",
		"text-content");

    static public String describeColor(final ReadContext context, final TextData data) {
        // The element's text properties are applied first, so data.context holds a color under key
        // 160 when one was given.
        TextStyleReader.applyTextProperties(context, data);
        Object raw;
        String colorValue = "";
        if ((data.context != null) && ((raw = data.context.get(160)) != null)) {
            String colorName;
            final ColorValue color = (ColorValue) raw;
            // Only these eight exact colors have names. Any other color is reported with 256 and
            // yields an empty string, as does a missing color.
            if (ColorValue.same(color, ColorValue.BLACK))
                colorName = "Black";
            else if (ColorValue.same(color, ColorValue.GREEN))
                colorName = "Green";
            else if (ColorValue.same(color, ColorValue.WHITE))
                colorName = "White";
            else if (ColorValue.same(color, ColorValue.BLUE))
                colorName = "Blue";
            else if (ColorValue.same(color, ColorValue.MAGENTA))
                colorName = "Magenta";
            else if (ColorValue.same(color, ColorValue.YELLOW))
                colorName = "Yellow";
            else if (ColorValue.same(color, ColorValue.CYAN))
                colorName = "Cyan";
            else if (ColorValue.same(color, ColorValue.RED))
                colorName = "Red";
            else
                colorName = null;

            if (colorName == null)
                context.report(256, true, context.parser.getLocalName());
            else
                colorValue = "[" + colorName + "]";
        }
        return colorValue;
    }
	
    public static String applyLongFormat(final XmlReader field, String text) {
		// If its a long parameter, then we put the text twice - it gives the long version
        if (SimilarityMatcher.equalsByMode(field.getOrDefault("style", "short"), "long", 6)) {
            text = SimilarityMatcher.format("{0}{0}", text);
        }
		return text;
	}

    public static void readMapEntry(final ReadContext context, final NumberStyle section) {
        final XmlReader xmlParserEx = context.parser;
        xmlParserEx.moveToElement();
        final String tag = xmlParserEx.getLocalName();
        String numStyle = "";
        String condition = "";
        while (xmlParserEx.moveToNextAttribute()) {
            // An unlisted condition or a base-cell-address attribute breaks out to a 256 report,
            // while any other unknown attribute gets 0x1000000. The unlisted condition stays in
            // condition and is still stored below.
            switch (TEXT_PROPERTY_NAMES.indexOf(xmlParserEx.getLocalName())) {
            case 30:
                numStyle = xmlParserEx.getValue();
                continue;
            case 31:
                condition = xmlParserEx.getValue();
                if (!ArrayUtils.contains(MapConditions.VALUES, condition))
                    break;
                continue;
            default:
                context.report( 0x1000000, false, tag );
                continue;
            case 32:
                break;
            }
            context.report( 256, false, tag );
        }
        // Children of the map element are skipped, each with its own report, before the entry is
        // stored.
        skipElements(context, tag);
        // Both a style name and a condition are required, otherwise the entry is dropped with a
        // report.
        if (!SimilarityMatcher.isEmpty(numStyle) && !SimilarityMatcher.isEmpty(condition)) {
			if(section.maps == null)
                section.maps = new ArrayList<>();
            ListUtil.addAndGetIndex(section.maps, new StyleMap(numStyle, condition));
        } else
            context.report( 0x1000000, false, tag );
    }

    public static void skipElements(final ReadContext dctx, final String tag) {
        final XmlReader parser = dctx.parser;
        while (parser.readNextChild(tag)) {
            TEXT_PROPERTY_NAMES.indexOf(parser.getLocalName());
            dctx.report( 0x1000000, false, tag );
            parser.skipElement();
        }
	}

    // Quotes a literal, doubling the single quotes inside it
    public static String quote(final String name) {
        // For example, it's becomes 'it''s'.
        return '\''+name.replace("'", "''")+'\'';
	}
}
