package app.layout;

/** A field of type 100500, as DocUtils.createElement makes it. */
public class FieldBibliography extends FieldBase {
}
