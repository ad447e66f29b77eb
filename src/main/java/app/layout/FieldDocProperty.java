package app.layout;

/** A field of type 85, as DocUtils.createElement makes it. */
public class FieldDocProperty extends FieldBase {
}
