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

    /** The current element's w attribute (a width, as tcW gives it) in the given unit. */
    public double readMeasure(int unit) {
        return parseLength(getOrDefault("w", "0"), unit, null);
    }
}
