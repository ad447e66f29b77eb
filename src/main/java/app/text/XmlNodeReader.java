package app.text;

import app.layout.XmlReader;
import java.util.ArrayDeque;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * A pull reader that stands on every kind of node of an XML part, not only on elements. It starts
 * on the document node. The kinds of node are the StAX event types: 1 element, 3 processing
 * instruction, 4 text, 5 comment, 6 white space, 7 the document, 9 entity reference, 11 document
 * type, 12 CDATA section.
 */
public final class XmlNodeReader extends XmlReader {
    /** The node the reader stands on. */
    public final Node node = new Node();
    /** Whether xml:space="preserve" holds, for each element the reader is inside; innermost first. */
    private final ArrayDeque<Boolean> preserveSpace = new ArrayDeque<>();

    /**
     * A reader over the XML held in stream, read from the start of the stream. Without
     * namespaceAware, namespace declarations are read as ordinary attributes and names keep their
     * prefixes as written. Without replaceEntities, entity references are nodes of their own.
     */
    public XmlNodeReader(ByteStream stream, boolean namespaceAware, boolean replaceEntities) {
        super(open(stream, namespaceAware, replaceEntities));
    }

    private static XMLStreamReader open(ByteStream stream, boolean namespaceAware, boolean replaceEntities) {
        stream.seek(0);
        XMLInputFactory factory = newFactory();
        factory.setProperty(XMLInputFactory.IS_NAMESPACE_AWARE, namespaceAware);
        factory.setProperty(XMLInputFactory.IS_REPLACING_ENTITY_REFERENCES, replaceEntities);
        // CDATA sections are nodes of their own where the parser can tell them from text.
        String cdataEvents = "http://java.sun.com/xml/stream/properties/report-cdata-event";
        if (factory.isPropertySupported(cdataEvents)) {
            factory.setProperty(cdataEvents, Boolean.TRUE);
        }
        try {
            return factory.createXMLStreamReader(new StreamInput(stream));
        } catch (XMLStreamException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /** The kind and flags of the node the reader stands on. */
    public final class Node {
        public int getNodeType() {
            return in.getEventType();
        }

        /** 1 when xml:space="preserve" holds at the node, else 0. */
        public int getFlags() {
            Boolean preserve = preserveSpace.peek();
            return preserve != null && preserve ? 1 : 0;
        }
    }

    /**
     * The name of the attribute the reader stands on, else of the element, entity reference or
     * processing instruction target; "" for nodes without a name.
     */
    @Override
    public String getLocalName() {
        if (this.attributeIndex >= 0) {
            return this.in.getAttributeLocalName(this.attributeIndex);
        }
        switch (this.in.getEventType()) {
            case XMLStreamConstants.START_ELEMENT:
            case XMLStreamConstants.END_ELEMENT:
            case XMLStreamConstants.ENTITY_REFERENCE:
                return this.in.getLocalName();
            case XMLStreamConstants.PROCESSING_INSTRUCTION:
                return this.in.getPITarget();
            default:
                return "";
        }
    }

    /** The name with its prefix, as written: "w:body" or "xmlns:w". */
    public String getQualifiedName() {
        String prefix;
        if (this.attributeIndex >= 0) {
            prefix = this.in.getAttributePrefix(this.attributeIndex);
        } else if (this.in.isStartElement() || this.in.isEndElement()) {
            prefix = this.in.getPrefix();
        } else {
            prefix = null;
        }
        return prefix == null || prefix.length() == 0 ? getLocalName() : prefix + ":" + getLocalName();
    }

    /**
     * The value of the attribute the reader stands on, the data of a processing instruction, the
     * replacement text of an entity reference (null when the parser has none), the text of text,
     * white space, comments and CDATA; else "".
     */
    @Override
    public String getValue() {
        if (this.attributeIndex >= 0) {
            return this.in.getAttributeValue(this.attributeIndex);
        }
        switch (this.in.getEventType()) {
            case XMLStreamConstants.PROCESSING_INSTRUCTION:
                return this.in.getPIData();
            case XMLStreamConstants.ENTITY_REFERENCE:
                return this.in.getText();
            default:
                return this.in.hasText() ? this.in.getText() : "";
        }
    }

    /**
     * Moves to the next attribute of the current element, passing over namespace declarations
     * when skipNamespaces is set. After the last one it goes back to the element and returns
     * false.
     */
    public boolean moveToNextAttribute(boolean skipNamespaces) {
        while (moveToNextAttribute()) {
            if (!skipNamespaces || !isNamespaceDeclaration(getQualifiedName())) {
                return true;
            }
        }
        return false;
    }

    private static boolean isNamespaceDeclaration(String name) {
        return name.equals("xmlns") || name.startsWith("xmlns:");
    }

    /**
     * Moves to the next child node of the element (or the document, named "") named
     * containerName and returns false at its end. Elements are always returned; the bits of kinds
     * say which other nodes are: 1 text and CDATA, 2 white space, 4 processing instructions,
     * 8 comments, 16 entity references and the document type. A child element the caller does not
     * read must be read to its end first. An entity reference holds no child nodes here.
     */
    public boolean readChild(String containerName, int kinds) {
        this.attributeIndex = -1;
        if (this.in.getEventType() == XMLStreamConstants.ENTITY_REFERENCE && this.in.getLocalName().equals(containerName)) {
            return false;
        }
        if (this.in.isStartElement()) {
            enter();
        }
        try {
            while (this.in.hasNext()) {
                int event = this.in.next();
                switch (event) {
                    case XMLStreamConstants.START_ELEMENT:
                        return true;
                    case XMLStreamConstants.END_ELEMENT:
                        this.preserveSpace.poll();
                        if (this.in.getLocalName().equals(containerName)) {
                            return false;
                        }
                        break;
                    case XMLStreamConstants.END_DOCUMENT:
                        return false;
                    default:
                        if ((kinds & kindBit(event)) != 0) {
                            return true;
                        }
                        break;
                }
            }
        } catch (XMLStreamException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
        return false;
    }

    // The bit of readChild's kinds that selects nodes of the event type; 0 for those never given.
    private static int kindBit(int event) {
        switch (event) {
            case XMLStreamConstants.CHARACTERS:
            case XMLStreamConstants.CDATA:
                return 1;
            case XMLStreamConstants.SPACE:
                return 2;
            case XMLStreamConstants.PROCESSING_INSTRUCTION:
                return 4;
            case XMLStreamConstants.COMMENT:
                return 8;
            case XMLStreamConstants.ENTITY_REFERENCE:
            case XMLStreamConstants.DTD:
                return 16;
            default:
                return 0;
        }
    }

    // Notes whether white space is kept inside the element the reader stands on: its own
    // xml:space, else that of its parent.
    private void enter() {
        Boolean inherited = this.preserveSpace.peek();
        boolean preserve = inherited != null && inherited;
        for (int i = 0; i < this.in.getAttributeCount(); i++) {
            if ("space".equals(this.in.getAttributeLocalName(i)) && "xml".equals(this.in.getAttributePrefix(i))) {
                preserve = "preserve".equals(this.in.getAttributeValue(i));
            }
        }
        this.preserveSpace.push(preserve);
    }
}
