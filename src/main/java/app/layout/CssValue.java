package app.layout;

import app.text.ColorValue;
import app.text.ListUtil;
import app.text.NameFilter;
import app.text.SimilarityMatcher;
import java.util.Objects;

/**
 * A value of a CSS property, tagged with the kind of value it is.
 */
public abstract class CssValue {
    /** The keyword bottom. */
    public static final CssValue BOTTOM = new TextValue("bottom");

    /** The position keywords top, left, right and center. */
    public static final CssValue TOP = new TextValue("top");
    public static final CssValue LEFT = new TextValue("left");
    public static final CssValue RIGHT = new TextValue("right");
    public static final CssValue CENTER = new TextValue("center");

    /** The initial background position, 0% on each axis. */
    public static final CssValue DEFAULT_POSITION = new PercentValue(0);

    /** The initial value of content, normal, and the empty content it stands for: none. */
    public static final CssValue INITIAL_CONTENT = new TextValue("normal");
    public static final CssValue EMPTY_CONTENT = new TextValue("none");

    /** The keyword initial, which resets a property to its initial value. */
    public static final TextValue DEFAULT_TEXT = new TextValue("initial");

    /** The display keyword block. */
    public static final TextValue BLOCK = new TextValue("block");

    /** The generic font family monospace. */
    public static final TextValue FONT_FAMILY_MONOSPACE = new TextValue("monospace");

    /** The white-space keyword pre: spaces and line breaks are kept. */
    public static final TextValue PRE = new TextValue("pre");

    /** The display of a list item. */
    public static final TextValue LIST_DISPLAY = new TextValue("list-item");

    /** The text-align of a list item: the alignment of its parent. */
    public static final TextValue LIST_ALIGN = new TextValue("match-parent");

    /** The list-style-type keywords. */
    public static final TextValue DECIMAL = new TextValue("decimal");
    public static final TextValue LOWER_ALPHA = new TextValue("lower-alpha");
    public static final TextValue UPPER_ALPHA = new TextValue("upper-alpha");
    public static final TextValue LOWER_ROMAN = new TextValue("lower-roman");
    public static final TextValue UPPER_ROMAN = new TextValue("upper-roman");
    public static final TextValue DISC = new TextValue("disc");
    public static final TextValue CIRCLE = new TextValue("circle");
    public static final TextValue SQUARE = new TextValue("square");

    /** The border-style keywords, in their CSS order: none (the initial value) to outset. */
    public static final TextValue firstKeyword = new TextValue("none");
    public static final TextValue secondKeyword = new TextValue("hidden");
    public static final TextValue thirdKeyword = new TextValue("dotted");
    public static final TextValue fourthKeyword = new TextValue("dashed");
    public static final TextValue fifthKeyword = new TextValue("solid");
    public static final TextValue sixthKeyword = new TextValue("double");
    public static final TextValue seventhKeyword = new TextValue("groove");
    public static final TextValue eighthKeyword = new TextValue("ridge");
    public static final TextValue ninthKeyword = new TextValue("inset");
    public static final TextValue tenthKeyword = new TextValue("outset");

    /** The border-width keywords: thin, medium (the initial value) and thick. */
    public static final TextValue leadingKeyword = new TextValue("thin");
    public static final TextValue middleKeyword = new TextValue("medium");
    public static final TextValue trailingKeyword = new TextValue("thick");

    /** The border-color keyword for no colour. */
    public static final TextValue wrappedKeyword = new TextValue("transparent");

    /** The font-weight and font-style keywords bold and italic. */
    public static final TextValue BOLD = new TextValue("bold");
    public static final TextValue ITALIC = new TextValue("italic");

    /** The white-space keyword nowrap. */
    public static final TextValue NOWRAP = new TextValue("nowrap");

    /** The vertical-align keyword sub. */
    public static final TextValue VERTICAL_ALIGN_SUB = new TextValue("sub");

    /** The line-height keyword normal. */
    public static final TextValue LINE_HEIGHT_NORMAL = new TextValue("normal");

    /** The font-size keywords: relative smaller, then the absolute sizes xx-small to xx-large. */
    public static final TextValue FONT_SIZE_SMALLER = new TextValue("smaller");
    public static final TextValue FONT_SIZE_XX_SMALL = new TextValue("xx-small");
    public static final TextValue FONT_SIZE_X_SMALL = new TextValue("x-small");
    public static final TextValue FONT_SIZE_SMALL = new TextValue("small");
    public static final TextValue FONT_SIZE_MEDIUM = new TextValue("medium");
    public static final TextValue FONT_SIZE_LARGE = new TextValue("large");
    public static final TextValue FONT_SIZE_X_LARGE = new TextValue("x-large");
    public static final TextValue FONT_SIZE_XX_LARGE = new TextValue("xx-large");

    /** The text-decoration keywords underline and line-through. */
    public static final TextValue UNDERLINE = new TextValue("underline");
    public static final TextValue LINE_THROUGH = new TextValue("line-through");

    /** The white-space keyword pre-wrap. */
    public static final TextValue PRE_WRAP = new TextValue("pre-wrap");

    /** The display keyword table-column-group. */
    public static final TextValue TABLE_COLUMN_GROUP = new TextValue("table-column-group");

    /** The font-size keyword larger, one step up from the parent's size. */
    public static final TextValue RELATIVE_FONT_SIZE = new TextValue("larger");

    /** The display keywords table-cell and table-column. */
    public static final TextValue TABLE_CELL = new TextValue("table-cell");
    public static final TextValue TABLE_COLUMN = new TextValue("table-column");

    /** The keyword inherit, the vertical-align keyword super and the unicode-bidi keyword embed. */
    public static final TextValue INHERIT = new TextValue("inherit");
    public static final TextValue SUPER = new TextValue("super");
    public static final TextValue EMBED = new TextValue("embed");

    /** The page-break keywords avoid and always. */
    public static final TextValue AVOID = new TextValue("avoid");
    public static final TextValue ALWAYS = new TextValue("always");

    public int type;
    public Object rawValue;
    /** Set on a value that is used as declared, without resolving it against its context. */
    public boolean general;

    public CssValue(int type, Object rawValue) {
        this.type = type;
        this.rawValue = rawValue;
    }

    /**
     * Writes the value as CSS text.
     */
    public abstract void appendTo(StringBuilder builder);

    public Object getValue() {
        return this.rawValue;
    }

    /**
     * The value as a number. A value that is not a number throws IllegalStateException.
     */
    public double getNumber() {
        if (this.rawValue instanceof Number) {
            return ((Number) this.rawValue).doubleValue();
        }
        throw new IllegalStateException("The CSS value is not a number.");
    }

    public boolean matches(CssValue other) {
        return isSameAs(other);
    }

    /**
     * True for a value of the same kind with an equal value.
     */
    public boolean isSameAs(CssValue other) {
        return other != null && this.type == other.type && Objects.equals(getValue(), other.getValue());
    }

    // The CSS keywords StyleProperty names for its properties' values and initial values (CSS 2.1,
    // CSS Text, CSS Writing Modes and SVG); the ones above stand under their own names too.
    public static final CssValue NONE = EMPTY_CONTENT;
    public static final TextValue AUTO = new TextValue("auto");
    public static final TextValue BASELINE = new TextValue("baseline");
    public static final TextValue MIDDLE = new TextValue("middle");
    public static final TextValue SEPARATE = new TextValue("separate");
    public static final TextValue TEXT_TOP = new TextValue("text-top");
    public static final TextValue TEXT_BOTTOM = new TextValue("text-bottom");
    public static final TextValue START = new TextValue("start");
    public static final TextValue END = new TextValue("end");
    public static final TextValue MITER = new TextValue("miter");
    public static final TextValue ROUND = new TextValue("round");
    public static final TextValue BEVEL = new TextValue("bevel");
    public static final TextValue OUTSIDE = new TextValue("outside");
    public static final TextValue INSIDE = new TextValue("inside");
    public static final CssValue NORMAL = INITIAL_CONTENT;
    public static final TextValue SCROLL = new TextValue("scroll");
    public static final TextValue FIXED = new TextValue("fixed");
    public static final TextValue SUB = VERTICAL_ALIGN_SUB;
    public static final TextValue CAPITALIZE = new TextValue("capitalize");
    public static final TextValue UPPERCASE = new TextValue("uppercase");
    public static final TextValue LOWERCASE = new TextValue("lowercase");
    public static final TextValue DISTRIBUTE_LETTER = new TextValue("distribute-letter");
    public static final TextValue DISTRIBUTE_SPACE = new TextValue("distribute-space");
    public static final TextValue LINE_EDGE = new TextValue("line-edge");
    public static final TextValue OBLIQUE = new TextValue("oblique");
    public static final TextValue ALPHABETIC = new TextValue("alphabetic");
    public static final TextValue IDEOGRAPHIC = new TextValue("ideographic");
    public static final TextValue CENTRAL = new TextValue("central");
    public static final TextValue MATHEMATICAL = new TextValue("mathematical");
    public static final TextValue HANGING = new TextValue("hanging");
    public static final TextValue BOTH = new TextValue("both");
    public static final TextValue CONTENT_BOX = new TextValue("content-box");
    public static final TextValue PADDING_BOX = new TextValue("padding-box");
    public static final TextValue BORDER_BOX = new TextValue("border-box");
    public static final TextValue COLLAPSE = new TextValue("collapse");
    public static final TextValue HORIZONTAL_TB = new TextValue("horizontal-tb");
    public static final TextValue VERTICAL_RL = new TextValue("vertical-rl");
    public static final TextValue VERTICAL_LR = new TextValue("vertical-lr");
    public static final TextValue LR_TB = new TextValue("lr-tb");
    public static final TextValue RL_TB = new TextValue("rl-tb");
    public static final TextValue TB_RL = new TextValue("tb-rl");
    public static final TextValue LR = new TextValue("lr");
    public static final TextValue RL = new TextValue("rl");
    public static final TextValue TB = new TextValue("tb");
    /** A length of 0 (stroke-dashoffset, min-width). */
    public static final CssValue ZERO = new LengthValue();

    // The CSS units by LengthValue's unit codes 1 to 9.
    private static final String[] UNIT_NAMES = {"in", "cm", "mm", "pt", "pc", "px", "em", "ex", "rem"};

    /**
     * A length written in an HTML attribute: a number, then optionally a CSS unit; a bare number
     * is in pixels, e.g. "12" gives 12px and "1.5em" 1.5em. Leading white space is skipped and
     * anything after the number and unit is ignored. Null, or text that does not start with a
     * number, gives null.
     */
    public static CssValue parseLength(String text) {
        if (text == null) {
            return null;
        }
        int start = 0;
        while (start < text.length() && ListUtil.isWhitespace(text.charAt(start))) {
            start++;
        }
        int end = start;
        boolean digits = false;
        while (end < text.length() && NameFilter.isDigit(text.charAt(end))) {
            end++;
            digits = true;
        }
        if (end < text.length() && text.charAt(end) == '.') {
            end++;
            while (end < text.length() && NameFilter.isDigit(text.charAt(end))) {
                end++;
                digits = true;
            }
        }
        if (!digits) {
            return null;
        }
        double number = Double.parseDouble(text.substring(start, end));
        String rest = SimilarityMatcher.normalize(text.substring(end));
        // No unit, or an unknown one, is px (6).
        int unit = 6;
        for (int i = 0; i < UNIT_NAMES.length; i++) {
            if (rest.startsWith(UNIT_NAMES[i])) {
                unit = i + 1;
                break;
            }
        }
        return new LengthValue(number, unit);
    }

    /**
     * A keyword written in an HTML attribute, such as auto: the trimmed text in lower case when it
     * is a CSS identifier (letters, digits and hyphens, not starting with a digit), else null.
     */
    public static CssValue parseKeyword(String text) {
        String word = text == null ? "" : SimilarityMatcher.normalize(SimilarityMatcher.trim(text));
        if (word.length() == 0 || NameFilter.isDigit(word.charAt(0))) {
            return null;
        }
        for (int i = 0; i < word.length(); i++) {
            char ch = word.charAt(i);
            if (ch != '-' && !Character.isLetterOrDigit(ch)) {
                return null;
            }
        }
        return new TextValue(word);
    }

    /**
     * A dimension written in an HTML attribute, such as width: a number followed by % is a
     * percentage, anything else is read as parseLength reads it.
     */
    public static CssValue parseDimension(String text) {
        CssValue length = parseLength(text);
        if (length == null) {
            return null;
        }
        String trimmed = SimilarityMatcher.trim(text);
        int end = 0;
        while (end < trimmed.length() && (NameFilter.isDigit(trimmed.charAt(end)) || trimmed.charAt(end) == '.')) {
            end++;
        }
        if (end < trimmed.length() && trimmed.charAt(end) == '%') {
            return new PercentValue(length.getNumber());
        }
        return length;
    }

    /**
     * A colour written in an HTML attribute: #rgb, #rrggbb, six bare hex digits, or one of the
     * named colours of ColorNames. Null or anything else gives null.
     */
    public static CssValue parseColor(String text) {
        if (text == null) {
            return null;
        }
        String value = SimilarityMatcher.trim(text);
        String hex = value.startsWith("#") ? value.substring(1) : value;
        if (isHex(hex) && (hex.length() == 6 || (hex.length() == 3 && value.startsWith("#")))) {
            if (hex.length() == 3) {
                hex = new String(new char[] {hex.charAt(0), hex.charAt(0), hex.charAt(1), hex.charAt(1),
                    hex.charAt(2), hex.charAt(2)});
            }
            return new ColorCssValue(HexColor.fromHex(hex));
        }
        Object named = ColorNames.table.getByName(value, null);
        return named != null ? new ColorCssValue((ColorValue) named) : null;
    }

    /**
     * One font family name of a list: the name without surrounding quotes.
     */
    public static CssValue parseFontFamilyName(String name) {
        if (name.length() >= 2) {
            char first = name.charAt(0);
            if ((first == '"' || first == '\'') && name.charAt(name.length() - 1) == first) {
                name = name.substring(1, name.length() - 1);
            }
        }
        return new TextValue(name);
    }

    private static boolean isHex(String text) {
        if (text.length() == 0) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!NameFilter.isHexDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
