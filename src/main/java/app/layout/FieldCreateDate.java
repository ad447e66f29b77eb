package app.layout;

/** A field of type 21, as DocUtils.createElement makes it. */
public class FieldCreateDate extends FieldBase {
}
