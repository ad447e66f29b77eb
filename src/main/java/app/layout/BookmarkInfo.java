package app.layout;

/**
 * A bookmark, as a writer subclass writes its start or end.
 */
public class BookmarkInfo {
    /** The bookmark's kind, which tells whether it is named (isNamed); 0 until set. */
    public int type;
    /** Whether the bookmark stands for one in the document; false until set. */
    public boolean valid;

    public boolean isValid() {
        return valid;
    }

    /** Whether a bookmark of the kind carries a name: any kind but 0. */
    public static boolean isNamed(int type) {
        return type != 0;
    }
}
