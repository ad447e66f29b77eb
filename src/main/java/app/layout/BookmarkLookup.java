package app.layout;

/**
 * Which bookmarks a reference may not point at.
 */
public final class BookmarkLookup {
    /** The bookmarks of a document by name, as a field being updated looks them up (SequenceFieldCommand). */
    public final java.util.HashMap<String, Bookmark> byName = new java.util.HashMap<>();

    public BookmarkLookup() {
    }

    public Bookmark lookup(String name) {
        return byName.get(name);
    }

    /** Whether a bookmark starting at a field separator of the type is passed over; no type is listed as such here. */
    public static boolean isSkipped(int fieldType) {
        return false;
    }
}
