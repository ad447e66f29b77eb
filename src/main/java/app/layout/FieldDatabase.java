package app.layout;

/** A field of type 78, as DocUtils.createElement makes it. */
public class FieldDatabase extends FieldBase {
}
