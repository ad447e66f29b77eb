package app.layout;

/** A field of type 8, as DocUtils.createElement makes it. */
public class FieldIndex extends FieldBase {
}
