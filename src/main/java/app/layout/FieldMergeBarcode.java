package app.layout;

/** A field of type 6302, as DocUtils.createElement makes it. */
public class FieldMergeBarcode extends FieldBase {
}
