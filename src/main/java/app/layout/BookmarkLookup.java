package app.layout;

/**
 * The bookmarks of a document, and which of them a reference may not point at.
 */
public class BookmarkLookup {
    /** Whether a bookmark starting at a field separator of the type is passed over; no type is listed as such here. */
    public static boolean isSkipped(int fieldType) {
        return false;
    }

    /** The bookmarks of the document by name, as a field being updated looks them up (SequenceFieldCommand). */
    public final java.util.HashMap<String, Bookmark> byName = new java.util.HashMap<>();

    public Bookmark lookup(String name) {
        return byName.get(name);
    }
}
