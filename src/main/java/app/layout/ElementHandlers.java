package app.layout;

import app.text.SortedList;

/**
 * Registers the tag stylers of FontTagStyler's kinds in an HTML tag table.
 */
public final class ElementHandlers {
    private ElementHandlers() {
    }

    /** Puts a FontTagStyler of the kind in the table under the tag name. */
    public static void register(int kind, SortedList<Object> table, String tagName) {
        table.put(tagName, new FontTagStyler(kind));
    }
}
