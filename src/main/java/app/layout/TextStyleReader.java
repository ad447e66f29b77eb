/*
 * Reads the attributes of an ODF style:text-properties element into an Emitter of numbered style
 * properties. readTextProperties walks each attribute, maps its local name to an index in
 * PROPERTY_NAMES and converts the value. Language, country and underline parts are held in locals
 * until the loop ends, then combined. applyTextProperties hands any previous context to the new
 * set before it replaces parserState.context. Some attributes write into parserState or the
 * document settings instead of the Emitter.
 */
package app.layout;

import app.font.PathUtils;
import app.text.HorizontalMetrics;
import app.text.NameFilter;
import app.text.NumberUtil;
import app.text.Numbers;
import app.text.SimilarityMatcher;
import app.text.TableTagSet;

public final class TextStyleReader {

    /**
     * The switch in readTextProperties works on these indices, so inserting or reordering names
     * changes which case handles which attribute.
     */
    public static final TableTagSet PROPERTY_NAMES = new TableTagSet("hyphenate", "text-transform", "color", "text-outline", "text-line-through-type", "text-line-through-style", "text-position", "language", "country", "language-asian", "country-asian", "language-complex", "country-complex", "background-color", "letter-spacing", "display", "text-blinking", "text-scale", "text-shadow", "text-underline-width", "text-underline-style", "text-underline-type", "text-underline-mode", "text-underline-color", "text-rotation-scale", "text-rotation-angle", "use-window-font-color", "letter-kerning", "font-size-asian", "hyphenation-push-char-count", "hyphenation-remain-char-count", "script", "font-charset", "font-charset-asian", "font-charset-complex", "font-family-asian", "font-family-complex", "font-family-generic", "font-family-generic-asian", "font-family-generic-complex", "font-pitch", "font-pitch-asian", "font-pitch-complex", "font-size-rel", "font-size-rel-asian", "font-size-rel-complex", "font-style-name", "font-style-name-asian", "font-style-name-complex", "rfc-language-tag", "rfc-language-tag-asian", "rfc-language-tag-complex", "script-asian", "script-complex", "script-type", "text-combine", "text-combine-end-char", "text-combine-start-char", "text-emphasize", "text-line-through-color", "text-line-through-mode", "text-line-through-text", "text-line-through-text-style", "text-line-through-width", "text-overline-color", "text-overline-mode", "text-overline-style", "text-overline-type", "text-overline-width", "condition", "font-variant", "font-name", "font-name-complex", "font-name-asian", "font-family", "font-size", "font-size-complex", "font-weight", "font-weight-asian", "font-weight-complex", "font-style", "font-style-asian", "font-style-complex", "font-relief");

    public static void applyTextProperties(ReadContext ctx, ParserState parserState) {
        Emitter props = readTextProperties(ctx, parserState);

        // When no properties were read, parserState.context keeps its old value.
        if (props.getCount() > 0) {
            if (parserState.context != null) {
                // The previous context is passed the new props through applyAllTo before props
                // takes its place.
                parserState.context.applyAllTo(props, null);
            }

            parserState.context = props;
        }
    }

    /**
     * Stores arg, or arg-arg2 when both are non-empty, under key; language en with country GB
     * gives en-GB. An empty arg stores nothing even when arg2 is set.
     */
    public static void addTextDecoration(Emitter props, int key, String arg, String arg2) {
        if (NameFilter.isNonEmpty(arg)) {
            if (NameFilter.isNonEmpty(arg2)) {
                props.set(key, StyleValues.toValue(SimilarityMatcher.format("{0}-{1}", arg, arg2)));
            } else {
                props.set(key, StyleValues.toValue(arg));
            }
        }
    }

    /** An angle as ODF writes it ("90", "90.5", "90deg", "1.5708rad", "100grad"), in whole degrees. */
    private static int parseAngle(String text) {
        String value = text.trim();
        // The grad test must come first because grad also ends in rad; 1.5708rad scales to about
        // 90.
        double scale = value.endsWith("grad") ? 0.9 : value.endsWith("rad") ? 180.0 / Math.PI : 1.0;
        // Trailing letters are stripped before parsing, then the result is rounded, so 100grad
        // gives 90 and 90deg gives 90.
        return (int) Math.round(Numbers.parseDecimal(value.replaceAll("[a-z]+$", "")) * scale);
    }

    /**
     * Reads every style:text-properties attribute into a new Emitter. Recognised but unsupported
     * names are reported through ctx.report, and names outside PROPERTY_NAMES through
     * ctx.unknownAttribute.
     */
    public static Emitter readTextProperties(ReadContext ctx, ParserState parserState) {
        XmlReader attrs = ctx.parser;
        Emitter props = new Emitter();
        // Font size is read before the loop because text-position percentages are scaled by it.
        String fontSize = attrs.getOrDefault("font-size", "10pt");

        // A size that SimilarityMatcher.containsAt finds a % in falls back to 10pt.
        if (SimilarityMatcher.containsAt(fontSize, "%", 5)) {
            fontSize = "10pt";
        }

        int fontSizePt = StyleParsers.parseFontSize(fontSize);
        // Created only when a case needs it, and stored under key 780 after the loop, so flags
        // from several attributes share one object.
        CacheKey2 value = null;
        attrs.moveToElement();

        // These are combined only after the loop, because language, country and the underline
        // parts can arrive in any attribute order.
        String language = "";
        String country = "";
        String languageAsian = "";
        String countryAsian = "";
        String languageComplex = "";
        String countryComplex = "";
        String underlineWidth = "";
        String underlineStyle = "";
        String underlineMode = "";
        String underlineType = "";

        // Every handled case ends with continue. Only the unsupported group breaks out to the
        // ctx.report call below the switch.
        while (attrs.moveToNextAttribute()) {
            String attrValue = attrs.getValue();
            switch (PROPERTY_NAMES.indexOf(ctx.parser.getLocalName())) {
                case 0: {
                    boolean boolValue = "true".equals(attrValue);
                    // Only a paragraph-family style with no parent sets the document-wide flag.
                    if ("paragraph".equals(parserState.styleFamily) && parserState.parent == null) {
                        ctx.document.settings.flags.enabled = boolValue;
                    }

                    // Key 1410 gets the inverse of hyphenate, and only when the buffer has no own
                    // value yet, so an existing value is kept.
                    if (parserState.buffer.getOwnValue(1410) == null) {
                        parserState.buffer.setRaw(1410, !boolValue);
                    }

                    continue;
                }
                case 1:
                    // Only uppercase becomes a property; none and capitalize are passed to
                    // ctx.setAttribute, and any other value is dropped.
                    if ("uppercase".equals(attrValue)) {
                        props.set(120, BoolExpr.TRUE);
                        continue;
                    }

                    if ("none".equals(attrValue) || "capitalize".equals(attrValue)) {
                        ctx.setAttribute("style:text-properties", "fo:text-transform", ctx.parser.getValue());
                    }
                    continue;
                case 2:
                    int key = 160;
                    Object obj = TextValues.parseColor(attrValue);
                    props.set(key, obj);
                    continue;
                case 3:
                    if ("true".equals(attrValue)) {
                        props.set(90, BoolExpr.TRUE);
                    }
                    continue;
                case 4:
                    // double and single set different keys; any other line-through type sets
                    // neither.
                    if ("double".equals(attrValue)) {
                        props.set(300, BoolExpr.TRUE);
                    }
                    if ("single".equals(attrValue)) {
                        props.set(80, BoolExpr.TRUE);
                    }
                    continue;
                case 5:
                    BoolExpr lineThrough;
                    // solid sets key 80 true and none sets it false; any other style goes to
                    // ctx.setAttribute and leaves key 80 alone.
                    if ("solid".equals(attrValue)) {
                        lineThrough = BoolExpr.TRUE;
                    } else {
                        if ("none".equals(attrValue)) {
                            lineThrough = BoolExpr.FALSE;
                        } else {
                            ctx.setAttribute("style:text-properties", "style:text-line-through-style", ctx.parser.getValue());
                            continue;
                        }
                    }
                    props.set(80, lineThrough);
                    continue;
                case 6:
                    if (NameFilter.isNonEmpty(TextValues.normalize(attrValue))) {
                        props.set(210, StyleValues.unitConverter.parseDimension(TextValues.normalize(attrValue), 0));
                    }

                    int percentIndex = SimilarityMatcher.indexOf(attrValue, "%", 5);
                    int textPosition = 0;
                    // The percentage path runs only when normalize yields nothing and a % is
                    // present: 33% with fontSizePt 12 gives 33 * 12 / 100 = 3.96 before
                    // NumberUtil.toInt.
                    if (!NameFilter.isNonEmpty(TextValues.normalize(attrValue)) && percentIndex != -1) {
                        String percentStr = attrValue.substring(0, percentIndex);
                        textPosition = NumberUtil.toInt(NumberUtil.toInt(Numbers.parseDecimal(percentStr)) * fontSizePt / 100.0D);
                    }

                    // Key 200 is set for every text-position, to 0 when no percentage was applied.
                    props.set(200, textPosition);
                    continue;
                case 7:
                    language = attrValue;
                    continue;
                case 8:
                    country = attrValue;
                    continue;
                case 9:
                    languageAsian = attrValue;
                    continue;
                case 10:
                    countryAsian = attrValue;
                    continue;
                case 11:
                    languageComplex = attrValue;
                    continue;
                case 12:
                    countryComplex = attrValue;
                    continue;
                case 13:
                    // The value already under 370 is passed in, so parseSpacing can build on it.
                    Object obj3 = TextValues.parseSpacing(attrValue, (TextSpacing) props.get(370));
                    props.set(370, obj3);
                    continue;
                case 14:
                    // normal is stored as 0; any other spacing goes through parseLength.
                    Object lengthValue = "normal".equals(attrValue) ? 0 : StyleParsers.parseLength(attrValue);
                    props.set(150, lengthValue);
                    continue;
                case 15:
                    // none sets 130 true and true sets it false; other values leave it unset.
                    if ("none".equals(attrValue)) {
                        props.set(130, BoolExpr.TRUE);
                    }
                    if ("true".equals(attrValue)) {
                        props.set(130, BoolExpr.FALSE);
                    }
                    continue;
                case 16:
                    if ("true".equals(attrValue)) {
                        props.set(310, 2);
                    }
                    continue;
                case 17:
                    // Percent signs are removed before parsing, so 80% stores 80.
                    props.set(290, Numbers.parseInt(attrValue.replace("%", "")));
                    continue;
                case 18:
                    // Any text-shadow other than none sets key 100.
                    if (!"none".equals(attrValue)) {
                        props.set(100, BoolExpr.TRUE);
                    }
                    continue;
                case 19:
                    // Widths other than bold and thick go to ctx.setAttribute, but every width is
                    // also kept for the underline mapping after the loop.
                    if (!"bold".equals(attrValue) && !"thick".equals(attrValue)) {
                        ctx.setAttribute("style:text-properties", "text-underline-width", attrValue);
                    }

                    underlineWidth = attrValue;
                    continue;
                case 20:
                    underlineStyle = attrValue;
                    continue;
                case 21:
                    underlineType = attrValue;
                    continue;
                case 22:
                    underlineMode = attrValue;
                    continue;
                case 23:
                    // The value font-color stores nothing; any other value is parsed as a color.
                    if (!"font-color".equals(attrValue)) {
                        props.set(450, TextValues.parseColor(attrValue));
                    }
                    continue;
                case 24:
                    // Only the value line-height marks the flag, creating value on first need.
                    if ("line-height".equals(ctx.parser.getValue())) {
                        if (value == null) {
                            value = new CacheKey2();
                            // value.size takes the next ctx.counter value, so each created value
                            // gets its own number.
                            value.size = ctx.counter++;
                        }

                        value.underline = true;
                    }
                    continue;
                case 25: {
                    // Java's % keeps the sign, so -270 stays -270, which is why negative ranges
                    // are tested too.
                    int normalizedAngle = parseAngle(attrValue) % 360;
                    // Angles in [45, 180) or [-315, -180) count as rotated: 90 and -270 qualify,
                    // 200 does not.
                    boolean rotated = (normalizedAngle >= 45 && normalizedAngle < 180) || (normalizedAngle >= -315 && normalizedAngle < -180);

                    if (rotated) {
                        if (value == null) {
                            value = new CacheKey2();
                            value.size = ctx.counter++;
                        }

                        value.bold = true;
                    }

                    // Runs only while value is still null, so a rotated angle or an earlier
                    // line-height scale skips it.
                    if (value == null) {
                        String angleValue = ctx.parser.getValue();
                        HorizontalMetrics metrics = StyleValues.metrics;
                        // Negative remainders match none of the ranges and give 0: -30 gives 0, 30
                        // gives 4, 100 gives 3 and 200 gives 5.
                        int angle = parseAngle(angleValue) % 360;
                        // Map the rotation angle to a text direction code
                        parserState.depth = angle >= 315 && angle < 360 || angle >= 0 && angle < 45 ? 4
                                : angle >= 45 && angle < 135 ? 3 : angle >= 135 && angle < 315 ? 5 : 0;
                    }

                    continue;
                }
                case 26:
                    // use-window-font-color goes to parserState.closed rather than to the Emitter.
                    parserState.closed = "true".equals(attrValue);
                    continue;
                case 27:
                    if ("true".equals(attrValue)) {
                        props.set(220, 3);
                    }
                    continue;
                case 70:
                    if ("small-caps".equals(attrValue)) {
                        props.set(110, BoolExpr.TRUE);
                    }
                    continue;
                case 71:
                    // The name is resolved through ctx.names; an empty result sets nothing.
                    String nameValue = PathUtils.getIfKeyExists(ctx.names, attrValue);
                    if (NameFilter.isNonEmpty(nameValue)) {
                        props.setFontName(nameValue);
                        // Each accepted font name also takes the next font index from the Emitter.
                        props.setFontIndex(props.nextIndex());
                    }
                    continue;
                case 72:
                    String fontSizeValue = PathUtils.getIfKeyExists(ctx.names, attrValue);
                    if (NameFilter.isNonEmpty(fontSizeValue)) {
                        props.setFamilyComplex(fontSizeValue);
                    }
                    continue;
                case 73:
                    String complexName = PathUtils.getIfKeyExists(ctx.names, attrValue);
                    if (NameFilter.isNonEmpty(complexName)) {
                        props.setFamilyAsian(complexName);
                    }
                    continue;
                case 74:
                    // Single quotes are stripped, so 'My Font' is stored as My Font.
                    String strippedName = SimilarityMatcher.stripChars(attrValue, new char[] {'\''});

                    if (NameFilter.isNonEmpty(strippedName)) {
                        props.setFontName(strippedName);
                        props.setFontIndex(props.nextIndex());
                    }
                    continue;
                case 75:
                    // font-size and font-size-complex share applyFontSize and differ only in the
                    // key they set.
                    StyleParsers.applyFontSize(attrValue, parserState, props, 190);
                    continue;
                case 76:
                    StyleParsers.applyFontSize(attrValue, parserState, props, 350);
                    continue;
                case 77:
                    props.set(60, TextValues.parseFontWeight(ctx, attrValue));
                    continue;
                case 79:
                    props.set(250, TextValues.parseFontWeight(ctx, attrValue));
                    continue;
                case 80:
                    // oblique goes to ctx.setAttribute and is stored as not italic, since only
                    // italic sets key 70 true.
                    if ("oblique".equals(attrValue)) {
                        ctx.setAttribute("style:text-properties", "fo:font-style", attrValue);
                    }

                    props.set(70, "italic".equals(attrValue) ? BoolExpr.TRUE : BoolExpr.FALSE);
                    continue;
                case 82:
                    props.set(260, "italic".equals(attrValue) ? BoolExpr.TRUE : BoolExpr.FALSE);
                    continue;
                case 83:
                    // engraved and embossed set separate keys; any other relief value sets
                    // nothing.
                    if ("engraved".equals(attrValue)) {
                        props.set(180, BoolExpr.TRUE);
                    } else {
                        if ("embossed".equals(attrValue)) {
                            props.set(170, BoolExpr.TRUE);
                        }
                    }
                    continue;
                // Indices 28 to 69, 78 and 81 are recognised but not converted, so they reach
                // ctx.report rather than unknownAttribute.
                case 28:
                case 29:
                case 30:
                case 31:
                case 32:
                case 33:
                case 34:
                case 35:
                case 36:
                case 37:
                case 38:
                case 39:
                case 40:
                case 41:
                case 42:
                case 43:
                case 44:
                case 45:
                case 46:
                case 47:
                case 48:
                case 49:
                case 50:
                case 51:
                case 52:
                case 53:
                case 54:
                case 55:
                case 56:
                case 57:
                case 58:
                case 59:
                case 60:
                case 61:
                case 62:
                case 63:
                case 64:
                case 65:
                case 66:
                case 67:
                case 68:
                case 69:
                case 78:
                case 81:
                    break;
                default:
                    // Names outside PROPERTY_NAMES are reported as unknown and skip ctx.report.
                    ctx.unknownAttribute("style:text-properties", attrs.getLocalName());
                    continue;
            }

            ctx.report(256, false, "style:text-properties");
        }

        if (value != null) {
            props.set(780, value);
        }

        // Each language and country pair is joined under its own key: 380, 390 or 340.
        addTextDecoration(props, 380, language, country);
        addTextDecoration(props, 390, languageAsian, countryAsian);
        addTextDecoration(props, 340, languageComplex, countryComplex);
        // Runs only with an underline style, skip-white-space mode or a thick width; otherwise the
        // type and the other parts are ignored.
        if (NameFilter.isNonEmpty(underlineStyle) || "skip-white-space".equals(underlineMode) || "thick".equals(underlineWidth)) {
            HorizontalMetrics metrics = StyleValues.metrics;
            // A bold width picks the heavier variant in each case with a matched style tag.
            boolean isBold = "bold".equals(underlineWidth);
            // Styles that markerTable does not map reach the default branch.
            int tag = StyleValues.markerTable.lookup(underlineStyle);
            // The value 2 survives only when the mode is skip-white-space and the style tag is
            // unmatched.
            int lineType = 2;

            switch (tag) {
                case 103:
                    lineType = isBold ? 20 : 4;
                    break;
                case 120:
                    // For tag 120, bold takes precedence over a double type.
                    lineType = isBold ? 27 : "double".equals(underlineType) ? 43 : 11;
                    break;
                case 121:
                    lineType = isBold ? 23 : 7;
                    break;
                case 122:
                    lineType = isBold ? 55 : 39;
                    break;
                case 123:
                    lineType = isBold ? 25 : 9;
                    break;
                case 124:
                    lineType = isBold ? 26 : 10;
                    break;
                default:
                    // The fallback checks thick, then double, then solid or single, then 0, so a
                    // thick width gives 6 even with a double type.
                    if (!"skip-white-space".equals(underlineMode)) {
                        if ("thick".equals(underlineWidth)) {
                            lineType = 6;
                        } else if ("double".equals(underlineType)) {
                            lineType = 3;
                        } else if ("solid".equals(underlineStyle) || "single".equals(underlineType)) {
                            lineType = 1;
                        } else {
                            lineType = 0;
                        }
                    }
                    break;
            }

            props.set(140, lineType);
        }

        return props;
    }
}
