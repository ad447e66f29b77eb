package app.layout;

/**
 * Reads a DrawingML extension list (a:extLst). No extension is read here: the list is passed over
 * as a name the reader does not know, and gives null.
 */
public final class ExtensionListParser {
    public static Object parse(DrawingReader reader) {
        ChartReaderBase.skipElement(reader.xml);
        return null;
    }
}
