package app.layout;

/** A field of type 68, as DocUtils.createElement makes it. */
public class FieldIncludeText extends FieldBase {
}
