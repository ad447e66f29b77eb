package app.layout;

/** A field of type 55, as DocUtils.createElement makes it. */
public class FieldImport extends FieldBase {
}
