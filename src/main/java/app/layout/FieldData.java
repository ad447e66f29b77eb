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

    /** True for data that is a piece of text. */
    public boolean isText() {
        return false;
    }
}
