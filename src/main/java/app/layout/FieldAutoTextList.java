package app.layout;

/** A field of type 89, as DocUtils.createElement makes it. */
public class FieldAutoTextList extends FieldBase {
}
