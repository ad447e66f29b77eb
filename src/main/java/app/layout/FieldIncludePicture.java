package app.layout;

/** A field of type 67, as DocUtils.createElement makes it. */
public class FieldIncludePicture extends FieldBase {
}
