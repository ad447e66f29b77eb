package app.layout;

/** A field of type 3, as DocUtils.createElement makes it. */
public class FieldRef extends FieldBase {
}
