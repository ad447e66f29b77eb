package app.layout;

/** A field of type 79, as DocUtils.createElement makes it. */
public class FieldAutoText extends FieldBase {
}
