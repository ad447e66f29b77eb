package app.layout;

/** A field of type 31, as DocUtils.createElement makes it. */
public class FieldDate extends FieldBase {
}
