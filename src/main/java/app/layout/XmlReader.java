package app.layout;

import java.util.ArrayList;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * A pull reader over an XML part. It stands on a node of the document or, while the attributes of
 * an element are walked, on one of them.
 */
public class XmlReader {
    public final XMLStreamReader in;
    /** The attribute the reader stands on, or -1 when it stands on the node itself. */
    public int attributeIndex = -1;
    /** The names of the elements and attributes that readers passed over, in the order met. */
    public final ArrayList<String> skippedNames = new ArrayList<>();

    public XmlReader(XMLStreamReader in) {
        this.in = in;
    }

    /** The local name of the attribute the reader stands on, else of the current element. */
    public String getLocalName() {
        if (this.attributeIndex >= 0) {
            return this.in.getAttributeLocalName(this.attributeIndex);
        }
        return this.in.getLocalName();
    }

    /**
     * Moves to the next attribute of the current element. After the last one it goes back to the
     * element and returns false.
     */
    public boolean moveToNextAttribute() {
        if (this.in.getEventType() != XMLStreamConstants.START_ELEMENT
                || this.attributeIndex + 1 >= this.in.getAttributeCount()) {
            this.attributeIndex = -1;
            return false;
        }
        this.attributeIndex++;
        return true;
    }

    /** The value of the attribute the reader stands on, the text of a text node, else "". */
    public String getValue() {
        if (this.attributeIndex >= 0) {
            return this.in.getAttributeValue(this.attributeIndex);
        }
        return this.in.hasText() ? this.in.getText() : "";
    }

    /**
     * Moves to the next child element of the element named containerName. Returns false at the
     * container's end tag. A child the caller does not read must be skipped first.
     */
    public boolean readNextChild(String containerName) {
        this.attributeIndex = -1;
        try {
            while (this.in.hasNext()) {
                int event = this.in.next();
                if (event == XMLStreamConstants.START_ELEMENT) {
                    return true;
                }
                if (event == XMLStreamConstants.END_ELEMENT && this.in.getLocalName().equals(containerName)) {
                    return false;
                }
            }
        } catch (XMLStreamException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
        return false;
    }

    /** Moves past the current element and all it holds, to its end tag. */
    public void skipElement() {
        this.attributeIndex = -1;
        if (this.in.getEventType() != XMLStreamConstants.START_ELEMENT) {
            return;
        }
        try {
            int depth = 1;
            while (depth > 0 && this.in.hasNext()) {
                int event = this.in.next();
                if (event == XMLStreamConstants.START_ELEMENT) {
                    depth++;
                } else if (event == XMLStreamConstants.END_ELEMENT) {
                    depth--;
                }
            }
        } catch (XMLStreamException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }
}
