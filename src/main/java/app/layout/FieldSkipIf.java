package app.layout;

/** A field of type 43, as DocUtils.createElement makes it. */
public class FieldSkipIf extends FieldBase {
}
