package app.layout;

/** A field of type 39, as DocUtils.createElement makes it. */
public class FieldFillIn extends FieldBase {
}
