package app.layout;

/** A field of type 6301, as DocUtils.createElement makes it. */
public class FieldDisplayBarcode extends FieldBase {
}
