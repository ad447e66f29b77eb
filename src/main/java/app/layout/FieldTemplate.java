package app.layout;

/** A field of type 30, as DocUtils.createElement makes it. */
public class FieldTemplate extends FieldBase {
}
