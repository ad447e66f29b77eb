package app.layout;

/**
 * Turns declared values into numbers.
 */
public final class ValueConverter {
    private ValueConverter() {
    }

    /** The reference style of a note type (0 footnote, 1 endnote): as StyleIds gives it. */
    public static int fromFootnoteType(int type) {
        return StyleIds.forType(type);
    }

    /**
     * The value as a number: a Number as it is, a String parsed as one; anything else, or a
     * string that is not a number, gives NaN.
     */
    public static double toDouble(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof String) {
            try {
                return Double.parseDouble(((String) value).trim());
            } catch (NumberFormatException e) {
                return Double.NaN;
            }
        }
        return Double.NaN;
    }

    /** The value of a run's extension as PropertyAccessor hands it out; the values kept need no change. */
    public static Object normalize(Object value) {
        return value;
    }

    /** A copy of the properties (new ones for null); keepDefaults keeps the default run properties they carry. */
    public static ParagraphProps copyParagraphProps(ParagraphProps props, boolean keepDefaults) {
        ParagraphProps copy = props != null ? props.copy() : new ParagraphProps();
        if (!keepDefaults) {
            copy.runProps = null;
            copy.withDefaults = false;
        }
        return copy;
    }

    /** The fill as a run attribute (830) holds it: a copy of its own. */
    public static FillBase convertFill(FillBase fill) {
        return fill.duplicate();
    }
}
