package app.layout;

/** A field of type 24, as DocUtils.createElement makes it. */
public class FieldRevisionNum extends FieldBase {
}
