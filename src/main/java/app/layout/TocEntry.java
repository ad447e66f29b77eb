package app.layout;

/**
 * An entry a table of contents lists: a heading or an entry field, with its level and the page
 * it is on.
 */
public interface TocEntry {
    int getLevel();

    /** Whether the entry can be linked to, so that its line can be a hyperlink. */
    boolean canLink();

    /** Puts a bookmark of the name around the entry's text; null when it has no text to mark. */
    Change insertBookmark(String name);

    /** The numbering text before the entry's text; null when it has none. */
    Change getPrefix();

    boolean hidesPageNumber();

    int getSequenceNumber(String sequenceName);

    int getPageNumber();
}
