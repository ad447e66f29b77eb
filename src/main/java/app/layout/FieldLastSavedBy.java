package app.layout;

/** A field of type 20, as DocUtils.createElement makes it. */
public class FieldLastSavedBy extends FieldBase {
}
