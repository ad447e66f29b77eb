package app.layout;

/**
 * The data a field carries: its settings and the values it was built from.
 */
public class FieldData {
    /** Result kind of data that names no particular kind. */
    public static final int RESULT_NONE = 0;

    /** Result kind of an error, as FormulaError reports it. */
    public static final int RESULT_ERROR = 7;

    /** The result as text; data that holds no text gives the empty string. */
    public String getText() {
        return "";
    }

    /** The kind of result held; kinds that hold a result of their own override this. */
    public int getResultType() {
        return RESULT_NONE;
    }

    /** True for data that holds an error. */
    public boolean isError() {
        return getResultType() == RESULT_ERROR;
    }

    /** The data as a number: its text read as one, NaN when it is none. */
    public double getNumber() {
        return app.text.Numbers.tryParse(getText());
    }

    /**
     * True for data that is shown as the field's result as it stands (an error); other data, such
     * as a condition's truth, picks the result instead.
     */
    public boolean hasValue() {
        return isError();
    }

    /** The truth of a condition's data; false for data that is no truth value. */
    public boolean isTrue() {
        return false;
    }

    /** True for data that holds something; EmptyData holds nothing. */
    public boolean isPresent() {
        return !(this instanceof EmptyData);
    }

    /** Puts the data as a number into out; false when it is no number. */
    public boolean tryGetNumber(NumberValue out) {
        out.value = getNumber();
        return !Double.isNaN(out.value);
    }

    /**
     * The result under a numeric picture switch (\# ...), read as a decimal pattern; null when the
     * data is no number or the picture can't be applied (Registry.buildResult then tries the others).
     */
    public ParsedFieldCode format(RichString picture, boolean strict, boolean quiet, Object provider) {
        double number = getNumber();
        if (Double.isNaN(number)) {
            return null;
        }
        try {
            return new ParsedFieldCode(RichString.parse(new java.text.DecimalFormat(picture.textContent()).format(number)), quiet);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The data as a date under the date picture (\@ ...); null for data that holds no date. */
    public String formatDateTime(String picture, int language, Object provider) {
        return null;
    }

    /** True for data that is a piece of text. */
    public boolean isText() {
        return false;
    }
}
