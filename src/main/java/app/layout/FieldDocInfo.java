package app.layout;

/** A field of type 14, as DocUtils.createElement makes it. */
public class FieldDocInfo extends FieldBase {
}
