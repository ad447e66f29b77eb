package app.layout;

/** A field of type 26, as DocUtils.createElement makes it. */
public class FieldNumPages extends FieldBase {
}
