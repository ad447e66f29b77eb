package app.layout;

import app.text.TableTagSet;

/**
 * The value names of footnote and endnote properties: positions and numbering restarts.
 */
public final class NoteValueNames {
    public static final TableTagSet tags = new TableTagSet("pageBottom", "beneathText", "sectEnd", "docEnd",
            "continuous", "eachSect", "eachPage");

    private NoteValueNames() {
    }
}
