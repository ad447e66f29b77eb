package app.layout;

/** A field of type 22, as DocUtils.createElement makes it. */
public class FieldSaveDate extends FieldBase {
}
