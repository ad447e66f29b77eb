package app.layout;

/**
 * What a field that lists entries of a document (a table of contents or of figures, an index)
 * tells the collector of those entries: which levels, styles and fields to take.
 */
public interface TocOptions {
    int getCategory();

    boolean hasOutlineLevels();

    boolean isIndex();

    int getEntryFilter();

    /** The level of a paragraph of the style, or -1 when it gives no entry. */
    int getStyleLevel(Paragraph paragraph, TokenInfo style);

    LevelRange getEntryLevelRange();

    LevelRange getOutlineLevelRange();

    boolean hasEntryFilter();

    boolean hasStyleList();

    boolean hasEntryLevelRange();

    boolean isTableOfContents();

    boolean hasBookmark();

    Bookmark getBookmark();

    boolean isTableOfFigures();

    boolean usesParagraphOutlineLevels();

    String getCaptionLabel();

    String getSequenceIdentifier();
}
