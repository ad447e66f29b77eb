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
}
