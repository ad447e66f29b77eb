package app.layout;

/**
 * A field that marks a region of pages (PageRegionRule): its break switch, the session and scope it
 * covers, how it flows and how it is numbered.
 */
public interface PageRegionOwner extends TocEntry {
    boolean hasBreakKey();

    Paragraph getSession();

    ElementScope splitAt(String key);

    boolean isFlowing();

    String getLabel();

    int getPageNumber();

    int lookupNumber(String s);

    boolean isStartOfRun();

    ElementScope getNone();

    int getColumns();

    /** A table-of-contents entry field (TC): its \\l level, its \\n switch hiding the page number, its text bookmarked by splitAt. */
    default int getLevel() {
        return getColumns();
    }

    default boolean canLink() {
        return isStartOfRun();
    }

    default Change insertBookmark(String name) {
        return splitAt(name);
    }

    default Change getPrefix() {
        return getNone();
    }

    default boolean hidesPageNumber() {
        return hasBreakKey();
    }

    default int getSequenceNumber(String sequenceName) {
        return lookupNumber(sequenceName);
    }
}
