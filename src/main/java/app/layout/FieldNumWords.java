package app.layout;

/** A field of type 27, as DocUtils.createElement makes it. */
public class FieldNumWords extends FieldBase {
}
