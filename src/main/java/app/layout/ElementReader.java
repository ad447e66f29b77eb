package app.layout;

import javax.xml.stream.XMLStreamReader;

/**
 * The reader of a WordprocessingML part's elements, as the table and content control readers
 * take it.
 */
public class ElementReader extends XmlReader {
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

    /** The current element's w attribute (a width, as tcW gives it) in the given unit. */
    public double readMeasure(int unit) {
        return parseLength(getOrDefault("w", "0"), unit, null);
    }
}
