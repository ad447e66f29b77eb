package app.layout;

/** A field of type 25, as DocUtils.createElement makes it. */
public class FieldEditTime extends FieldBase {
}
