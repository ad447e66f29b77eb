package app.layout;

/**
 * A table-of-contents entry found in another part of the document: the root of that part
 * (source) and the entry found there.
 */
public abstract class OutlineEntry implements TocEntry {
    public CompositeNode source;
    public TocEntry entry;
}
