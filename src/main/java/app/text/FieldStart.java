package app.text;

/**
 * Where a list of fields starts: the separator between the fields and the offset of the first.
 */
public class FieldStart {
    /** The separator; null or empty stands for ",". */
    public String delimiter;
    public int offset;
}
