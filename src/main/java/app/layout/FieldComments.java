package app.layout;

/** A field of type 19, as DocUtils.createElement makes it. */
public class FieldComments extends FieldBase {
}
