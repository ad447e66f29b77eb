package app.layout;

/**
 * The data a field carries: its settings and the values it was built from.
 */
public class FieldData {
    /** Result kind of data that names no particular kind. */
    public static final int RESULT_NONE = 0;

    /** The result as text; data that holds no text gives the empty string. */
    public String getText() {
        return "";
    }

    /** The kind of result held; kinds that hold a result of their own override this. */
    public int getResultType() {
        return RESULT_NONE;
    }
}
