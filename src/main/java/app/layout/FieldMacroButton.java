package app.layout;

/** A field of type 51, as DocUtils.createElement makes it. */
public class FieldMacroButton extends FieldBase {
}
