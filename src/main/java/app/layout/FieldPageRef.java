package app.layout;

/** A field of type 37, as DocUtils.createElement makes it. */
public class FieldPageRef extends FieldBase {
    /** The bookmark whose page the field gives: its first argument. */
    public String getBookmarkName() {
        return getOrBuildFieldTree().getArgument(0);
    }
}
