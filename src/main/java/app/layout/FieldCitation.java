package app.layout;

/** A field of type 1980, as DocUtils.createElement makes it. */
public class FieldCitation extends FieldBase {
}
