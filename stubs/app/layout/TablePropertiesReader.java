// Stand-in for the WordML importer core's tblPr reader (a subsystem none of its users shows): it passes over the element.
package app.layout;

public final class TablePropertiesReader {
    public static void read(ParagraphAttributes format, WordMlReader reader, boolean isRow) {
        reader.getElementReader().skip();
    }
}
