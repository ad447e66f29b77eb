package app.layout;

/** A field of type 23, as DocUtils.createElement makes it. */
public class FieldPrintDate extends FieldBase {
}
