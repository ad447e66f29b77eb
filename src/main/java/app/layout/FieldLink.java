package app.layout;

/** A field of type 56, as DocUtils.createElement makes it. */
public class FieldLink extends FieldBase {
}
