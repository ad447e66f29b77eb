package app.layout;

/** A field of type 69, as DocUtils.createElement makes it. */
public class FieldFileSize extends FieldBase {
}
