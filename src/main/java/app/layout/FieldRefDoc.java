package app.layout;

/** A field of type 11, as DocUtils.createElement makes it. */
public class FieldRefDoc extends FieldBase {
}
