package app.layout;

import app.text.XmlOutput;

/**
 * Writes the XML parts of an OpenDocument package.
 */
public class OdfWriter {
    public final XmlOutput xml;

    public OdfWriter(XmlOutput xml) {
        this.xml = xml;
    }

    /** Writes the start of a tag; attributes may follow, and the caller closes it. */
    public void startElement(String name) {
        xml.openTag(name);
    }

    public void writeAttribute(String name, String value) {
        xml.attribute(name, value);
    }

    public void writeRaw(String text, boolean escape) {
        xml.raw(text, escape);
    }

    public void writeEscaped(String text) {
        xml.raw(text, true);
    }

    public void endElement(String name) {
        xml.raw("</" + name + ">", false);
    }
}
