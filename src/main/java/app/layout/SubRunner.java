package app.layout;

/**
 * The pass a field's result is written in while its separator is kept (refreshRuns makes one only
 * when the field needs a separator); it belongs to one field.
 */
public class SubRunner {
    public FieldBase field;

    public SubRunner(FieldBase field) {
        this.field = field;
    }
}
