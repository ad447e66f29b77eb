/*
 * Holds one shared TableTagSet of six table style option names, built once when the class is
 * initialized.
 */
package app.layout;

import app.text.TableTagSet;

public final class TableStyleOptions {
    public static final TableTagSet OPTION_NAMES;

    static {
        OPTION_NAMES = new TableTagSet("firstRow", "firstColumn", "lastColumn",
                                       "lastRow",  "noHBand",   "noVBand");
    }
}
