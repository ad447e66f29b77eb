package app.layout;

/** A field of type 15, as DocUtils.createElement makes it. */
public class FieldTitle extends FieldBase {
}
