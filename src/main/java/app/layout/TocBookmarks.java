package app.layout;

import java.util.ArrayList;

/** The names of the bookmarks a table of contents gave its entries during an update (TocField). */
public class TocBookmarks {
    public final ArrayList<String> names = new ArrayList<>();
}
