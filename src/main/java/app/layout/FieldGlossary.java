package app.layout;

/** A field of type 47, as DocUtils.createElement makes it. */
public class FieldGlossary extends FieldBase {
}
