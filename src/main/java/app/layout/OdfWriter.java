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
}
