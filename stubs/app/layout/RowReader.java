// Stand-in for the WordML importer core's table row reader (a subsystem none of its users shows): it passes over each child of a row.
package app.layout;

import app.text.TableTagSet;

public final class RowReader {
    /** The children of a tr element (WordprocessingML: trPr, tblPrEx, tc and the markup around cells). */
    public static final TableTagSet ROW_ELEMENTS = new TableTagSet("trPr", "tblPrEx", "tc");

    public static void readElement(WordMlReader reader, ParagraphAttributes rowFormat) {
        reader.getElementReader().skip();
    }
}
