package app.layout;

/** A field of type 37, as DocUtils.createElement makes it. */
public class FieldPageRef extends FieldBase {
    /** The bookmark whose page the field gives: its first argument. */
    public String getBookmarkName() {
        return getOrBuildFieldTree().getArgument(0);
    }

    /** What the field links to at its bookmark, as the layout's target for it keeps it; null until the page is found. */
    public Object anchor;
}
