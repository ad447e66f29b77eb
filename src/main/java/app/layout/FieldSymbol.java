package app.layout;

/** A field of type 57, as DocUtils.createElement makes it. */
public class FieldSymbol extends FieldBase {
}
