package app.layout;

/**
 * Which bookmarks a reference may not point at.
 */
public final class BookmarkLookup {
    private BookmarkLookup() {
    }

    /** Whether a bookmark starting at a field separator of the type is passed over; no type is listed as such here. */
    public static boolean isSkipped(int fieldType) {
        return false;
    }
}
