package app.layout;

/** A field of type 45, as DocUtils.createElement makes it. */
public class FieldDde extends FieldBase {
}
