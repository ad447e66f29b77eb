package app.common;

/**
 * The page setup a document is rendered with: whether its pages carry a header and a footer.
 */
public interface PageSettings {
    boolean hasHeader();

    boolean hasFooter();

    /** How many pages are laid out at most; 0 for no limit (PageCursor). */
    int getPageLimit();
}
