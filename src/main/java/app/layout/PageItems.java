package app.layout;

import app.text.SortedList;

/**
 * Registers the built-in styles of DefaultElementStyle's kinds in an HTML tag table.
 */
public final class PageItems {
    private PageItems() {
    }

    /** Puts a DefaultElementStyle of the kind in the table under the tag name. */
    public static void register(int kind, SortedList<Object> table, String tagName) {
        table.put(tagName, new DefaultElementStyle(kind));
    }
}
