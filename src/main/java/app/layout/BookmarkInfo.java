package app.layout;

/**
 * A bookmark, as a writer subclass writes its start or end.
 */
public class BookmarkInfo {
}
