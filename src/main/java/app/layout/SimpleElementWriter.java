package app.layout;

import app.text.DmlWriter;

/**
 * Writes a whole element in one call.
 */
public final class SimpleElementWriter {
    private SimpleElementWriter() {
    }

    /**
     * Writes the element with text as its content; a null text gives an empty element, "&lt;name/&gt;"
     * unless fullEndTag asks for a separate end tag.
     */
    public static void writeElement(DmlWriter writer, String name, String text, boolean fullEndTag) {
        writer.writeStartElement(name);
        if (text != null) {
            writer.writeString(text);
        }
        writer.writeEndElement(fullEndTag);
    }
}
