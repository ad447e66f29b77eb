package app.layout;

/** A field of type 67, as DocUtils.createElement makes it. */
public class FieldIncludePicture extends FieldBase {
    /** The picture's file name: the field's first argument. */
    public String getFileName() {
        return getOrBuildFieldTree().getArgument(0);
    }

    /** The \\d switch: the picture is only linked, its data not stored with the document. */
    public boolean isLinkOnly() {
        return getOrBuildFieldTree().getSwitch("\\d") != null;
    }
}
