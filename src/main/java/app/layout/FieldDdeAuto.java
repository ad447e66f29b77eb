package app.layout;

/** A field of type 46, as DocUtils.createElement makes it. */
public class FieldDdeAuto extends FieldBase {
}
