// Stand-in for the WordML importer core's tblGrid reader (a subsystem none of its users shows): it passes over the grid and sets no widths.
package app.layout;

public final class TableGridReader {
    public static void read(XmlReader reader, ParagraphAttributes tableProperties, Object grid) {
        reader.skip();
    }

    public static void applyToRow(StoryNode row, Object index) {
    }
}
