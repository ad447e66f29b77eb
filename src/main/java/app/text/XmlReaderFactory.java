package app.text;

import app.layout.XmlReader.StreamInput;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;

/**
 * Makes the node readers that XML content is read through.
 */
public final class XmlReaderFactory {
    private XmlReaderFactory() {
    }

    /**
     * A reader over the XML in stream from its current position, standing before the first node.
     * Adjacent text and CDATA sections come as one text node.
     */
    public static XmlReader create(ByteStream stream) {
        XMLInputFactory factory = app.layout.XmlReader.newFactory();
        factory.setProperty(XMLInputFactory.IS_COALESCING, Boolean.TRUE);
        try {
            return new XmlReader(factory.createXMLStreamReader(new StreamInput(stream)));
        } catch (XMLStreamException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }
}
