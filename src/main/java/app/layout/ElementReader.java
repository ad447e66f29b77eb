package app.layout;

import javax.xml.stream.XMLStreamReader;

/**
 * The reader of a WordprocessingML part's elements, as the table and content control readers
 * take it.
 */
public class ElementReader extends XmlReader implements app.common.AttributeCursor {
    public ElementReader(XMLStreamReader in) {
        super(in);
    }

    /** Moves to the next child element of containerName; false at its end tag. */
    public boolean readChild(String containerName, int depth) {
        return readNextChild(containerName);
    }

    /** Whether the reader stands on a child element of containerName, moving to the next one; false at its end tag. */
    public boolean isAtElement(String containerName, int depth) {
        return readNextChild(containerName);
    }

    /** Moves past white space, comments and processing instructions to the next element or end tag. */
    public void moveToContent() {
        this.attributeIndex = -1;
        try {
            while (!this.in.isStartElement() && !this.in.isEndElement() && this.in.hasNext()) {
                this.in.next();
            }
        } catch (javax.xml.stream.XMLStreamException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /** The namespace prefix of the current element; "" when it has none. */
    public String getPrefix() {
        String prefix = this.in.getPrefix();
        return prefix == null ? "" : prefix;
    }

    // The names the SDT reader (SdtParser) calls these by.
    public String localName() { return getLocalName(); }
    public String value() { return getValue(); }
    public String namespaceUri() { return getNamespace(); }
    public String attribute(String localName, String defaultValue) { return getOrDefault(localName, defaultValue); }
    public boolean nextElement(String containerName, int depth) { return readNextChild(containerName); }

    /** An on/off element's val attribute (ST_OnOff): true when it has none. */
    public boolean readBoolean() { return getBool("val", true); }

    /** The attribute the reader stands on as an XML boolean ("true" or "1"). */
    public boolean booleanValue() { String value = getValue().trim(); return "true".equals(value) || "1".equals(value); }

    /** The node the body reader read into last (where an SDT's content ends); null until it sets one. */
    public Node2 node;

    /** The current element's w attribute (a width, as tcW gives it) in the given unit. */
    public double readMeasure(int unit) {
        return parseLength(getOrDefault("w", "0"), unit, null);
    }
}
