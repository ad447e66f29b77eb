package app.layout;

/** A field of type 63, as DocUtils.createElement makes it. */
public class FieldBarcode extends FieldBase {
}
