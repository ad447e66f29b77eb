package app.layout;

/** A field of type 10, as DocUtils.createElement makes it. */
public class FieldStyleRef extends FieldBase {
}
