package app.layout;

/** A field of type 84, as DocUtils.createElement makes it. */
public class FieldAdvance extends FieldBase {
}
