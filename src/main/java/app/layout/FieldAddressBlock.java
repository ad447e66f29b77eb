package app.layout;

/** A field of type 93, as DocUtils.createElement makes it. */
public class FieldAddressBlock extends FieldBase {
}
