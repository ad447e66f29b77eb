package app.layout;

/** A field of type 29, as DocUtils.createElement makes it. */
public class FieldFileName extends FieldBase {
}
