package app.layout;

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

    public int type;
    public Object rawValue;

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

    /**
     * True for a value of the same kind with an equal value.
     */
    public boolean isSameAs(CssValue other) {
        return other != null && this.type == other.type && Objects.equals(getValue(), other.getValue());
    }
}
