package app.layout;

/** A field of type 54, as DocUtils.createElement makes it. */
public class FieldAutoNum extends FieldBase {
}
