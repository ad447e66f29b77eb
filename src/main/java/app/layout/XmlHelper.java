package app.layout;

/**
 * Helpers for writing XML.
 */
public final class XmlHelper {
    private XmlHelper() {
    }

    /**
     * Writes an element holding only the text. With omitIfEmpty set, nothing is written for a null
     * or empty text; otherwise a null text writes an empty element.
     */
    public static void writeElement(XmlWriter xml, String name, String text, boolean omitIfEmpty) {
        if (omitIfEmpty && (text == null || text.length() == 0)) {
            return;
        }
        xml.writeStartElement(name);
        if (text != null) {
            xml.writeString(text);
        }
        xml.writeEndElement(false);
    }
}
