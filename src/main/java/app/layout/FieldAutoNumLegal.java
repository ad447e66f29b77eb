package app.layout;

/** A field of type 53, as DocUtils.createElement makes it. */
public class FieldAutoNumLegal extends FieldBase {
}
