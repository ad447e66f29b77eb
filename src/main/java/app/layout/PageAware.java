package app.layout;

/**
 * Something that records the number of the page it stands on.
 */
public interface PageAware {
    int getPageNumber();

    void setPageNumber(int value);
}
