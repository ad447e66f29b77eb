package app.text;

import java.util.ArrayDeque;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import org.xml.sax.helpers.AttributesImpl;

/**
 * A pull reader that stops on every node of an XML document, end tags included. Node types are
 * the stream event codes: 1 a start tag, 2 an end tag, 4 text (CDATA sections read as text).
 * Text made only of whitespace is passed over; the line breaks in it are counted for the node
 * that follows.
 */
public class XmlReader {
    public final XMLStreamReader in;
    /** The element the reader is in (on an end tag, the element it closes); null outside any. */
    public ElementState state;
    private final ArrayDeque<ElementState> open = new ArrayDeque<>();
    private boolean closePending;
    private int nodeType;
    private String value = "";
    private int lineBreaks;

    /** An open element: the attributes of its start tag. */
    public static final class ElementState {
        public final AttributesImpl attributes = new AttributesImpl();
    }

    public XmlReader(XMLStreamReader in) {
        this.in = in;
    }

    /**
     * Moves to the next node; false at the end of the document.
     */
    public boolean read() {
        if (this.closePending) {
            this.closePending = false;
            this.open.pop();
            this.state = this.open.peek();
        }
        this.lineBreaks = 0;
        try {
            while (this.in.hasNext()) {
                int event = this.in.next();
                switch (event) {
                    case XMLStreamConstants.START_ELEMENT:
                        ElementState element = new ElementState();
                        for (int i = 0; i < this.in.getAttributeCount(); i++) {
                            String uri = this.in.getAttributeNamespace(i);
                            String prefix = this.in.getAttributePrefix(i);
                            String localName = this.in.getAttributeLocalName(i);
                            String qualifiedName = prefix == null || prefix.isEmpty() ? localName : prefix + ":" + localName;
                            element.attributes.addAttribute(uri == null ? "" : uri, localName, qualifiedName, "CDATA", this.in.getAttributeValue(i));
                        }
                        this.open.push(element);
                        this.state = element;
                        return setNode(event, "");
                    case XMLStreamConstants.END_ELEMENT:
                        this.closePending = true;
                        return setNode(event, "");
                    case XMLStreamConstants.CHARACTERS:
                    case XMLStreamConstants.CDATA:
                    case XMLStreamConstants.SPACE:
                        String text = this.in.getText();
                        if (text.trim().isEmpty()) {
                            this.lineBreaks += countLineBreaks(text);
                            continue;
                        }
                        return setNode(XMLStreamConstants.CHARACTERS, text);
                    case XMLStreamConstants.END_DOCUMENT:
                        this.nodeType = 0;
                        this.value = "";
                        return false;
                    default:
                        return setNode(event, this.in.hasText() ? this.in.getText() : "");
                }
            }
        } catch (XMLStreamException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
        this.nodeType = 0;
        this.value = "";
        return false;
    }

    private boolean setNode(int type, String text) {
        this.nodeType = type;
        this.value = text;
        return true;
    }

    /** A CR LF pair counts as one break, as does a lone CR or LF. */
    private static int countLineBreaks(String text) {
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\n') {
                count++;
            } else if (c == '\r') {
                count++;
                if (i + 1 < text.length() && text.charAt(i + 1) == '\n') {
                    i++;
                }
            }
        }
        return count;
    }

    /** The type of the node the reader is on; 0 before the first node and after the last. */
    public int getNodeType() {
        return this.nodeType;
    }

    /** The text of a text node; "" for a tag. */
    public String getValue() {
        return this.value;
    }

    /** How many elements hold the current node; a tag does not count its own element. */
    public int getDepth() {
        return this.nodeType == 1 || this.nodeType == 2 ? this.open.size() - 1 : this.open.size();
    }

    /** The local name of the tag the reader is on; "" on any other node. */
    public String getName() {
        return this.nodeType == 1 || this.nodeType == 2 ? this.in.getLocalName() : "";
    }

    /** On a start tag, moves past everything the element holds to its end tag. */
    public void skip() {
        if (this.nodeType != 1) {
            return;
        }
        int depth = getDepth();
        while (read() && (this.nodeType != 2 || getDepth() != depth)) {
        }
    }

    /** The line breaks in the whitespace passed over right before the current node. */
    public int getLineBreakCount() {
        return this.lineBreaks;
    }
}
