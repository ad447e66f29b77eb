package app.layout;

/** A field of type 28, as DocUtils.createElement makes it. */
public class FieldNumChars extends FieldBase {
}
