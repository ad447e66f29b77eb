package app.layout;

/** A field of type 74, as DocUtils.createElement makes it. */
public class FieldToaEntry extends FieldBase {
}
