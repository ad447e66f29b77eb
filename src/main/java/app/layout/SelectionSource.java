package app.layout;

/**
 * A piece of a document's text that a listing field takes an entry from (TextSelectionSource: the
 * text of a paragraph between two nodes): its text, and a bookmark put around it.
 */
public interface SelectionSource {
    /** The entry's text; null when the source gives no entry. */
    String getText();

    /** Surrounds the text with a bookmark of the name and returns its range; null when there is no text. */
    Change createSplit(String name);

    /** A new paragraph holding what stands before the text (a list label); null when there is none. */
    Change buildSplitPair();

    boolean isReadOnly();

    /** The paragraph the text stands in. */
    Session getSession();

    boolean isMarkerVisible();

    int getPageNumber();

    int findPage(String name);

    boolean isBoundary();

    int getIndex();
}
