package app.layout;

/** A field of type 48, as DocUtils.createElement makes it. */
public class FieldPrint extends FieldBase {
}
