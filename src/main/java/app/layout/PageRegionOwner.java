package app.layout;

/**
 * A field that marks a region of pages (PageRegionRule): its break switch, the session and scope it
 * covers, how it flows and how it is numbered.
 */
public interface PageRegionOwner {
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
}
