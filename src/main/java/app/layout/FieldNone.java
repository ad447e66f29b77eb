package app.layout;

/** A field of types 0 and 2, as DocUtils.createElement makes it. */
public class FieldNone extends FieldBase {
}
