package app.layout;

/** A field of type 36, as DocUtils.createElement makes it. */
public class FieldInclude extends FieldBase {
}
