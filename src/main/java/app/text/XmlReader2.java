package app.text;

import java.util.ArrayList;
import java.util.HashMap;
import javax.xml.namespace.NamespaceContext;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Reads XML events from a stream reader, telling empty elements apart: isEmptyElement is true for
 * a START_ELEMENT whose END_ELEMENT comes right after it. That END_ELEMENT is still reported by
 * the next call, so a caller that skips the content of an empty element with one next() stays on
 * its end tag. To know this the reader looks one event ahead, so the current element's name,
 * namespaces and attributes are kept here rather than read from the stream reader.
 */
public class XmlReader2 {
    public XMLStreamReader in;
    public int eventType = XMLStreamConstants.START_DOCUMENT;
    public boolean emptyElement;
    // The stream reader already stands on this event, read ahead after a start tag.
    public boolean pending;

    public String prefix;
    public String localName;
    public String namespaceUri;
    public ArrayList<String> namespacePrefixes = new ArrayList<>();
    public ArrayList<String> namespaceUris = new ArrayList<>();
    public ArrayList<String> attributePrefixes = new ArrayList<>();
    public ArrayList<String> attributeLocalNames = new ArrayList<>();
    public ArrayList<String> attributeValues = new ArrayList<>();
    public HashMap<String, String> scope = new HashMap<>();

    public XmlReader2(XMLStreamReader in) {
        this.in = in;
        this.eventType = in.getEventType();
        if (this.eventType == XMLStreamConstants.START_ELEMENT) {
            readElement();
        }
    }

    public int getEventType() {
        return this.eventType;
    }

    public int next() {
        try {
            if (this.pending) {
                this.pending = false;
                this.eventType = this.in.getEventType();
            } else {
                this.eventType = this.in.next();
            }
            if (this.eventType == XMLStreamConstants.START_ELEMENT) {
                readElement();
                return this.eventType;
            }
            this.emptyElement = false;
            if (this.eventType == XMLStreamConstants.END_ELEMENT) {
                // An end tag names the element it closes.
                this.prefix = this.in.getPrefix();
                this.localName = this.in.getLocalName();
                this.namespaceUri = this.in.getNamespaceURI();
            }
            return this.eventType;
        } catch (XMLStreamException e) {
            throw new IllegalStateException(e);
        }
    }

    // Keeps the start tag, then reads one event ahead. An end tag right away means the element is
    // empty; the event read ahead stays pending for the next call either way.
    private void readElement() {
        try {
            this.prefix = this.in.getPrefix();
            this.localName = this.in.getLocalName();
            this.namespaceUri = this.in.getNamespaceURI();
            this.namespacePrefixes.clear();
            this.namespaceUris.clear();
            this.attributePrefixes.clear();
            this.attributeLocalNames.clear();
            this.attributeValues.clear();
            this.scope.clear();
            for (int i = 0; i < this.in.getNamespaceCount(); i++) {
                this.namespacePrefixes.add(nullToEmpty(this.in.getNamespacePrefix(i)));
                this.namespaceUris.add(nullToEmpty(this.in.getNamespaceURI(i)));
            }
            NamespaceContext context = this.in.getNamespaceContext();
            for (int i = 0; i < this.in.getAttributeCount(); i++) {
                String attributePrefix = nullToEmpty(this.in.getAttributePrefix(i));
                this.attributePrefixes.add(attributePrefix);
                this.attributeLocalNames.add(this.in.getAttributeLocalName(i));
                this.attributeValues.add(this.in.getAttributeValue(i));
                this.scope.put(attributePrefix, nullToEmpty(context.getNamespaceURI(attributePrefix)));
            }
            int following = this.in.next();
            this.emptyElement = following == XMLStreamConstants.END_ELEMENT;
            this.pending = true;
        } catch (XMLStreamException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public boolean isEmptyElement() {
        return this.emptyElement;
    }

    /**
     * The qualified name of the current element: prefix:local, or local without a prefix.
     */
    public String getName() {
        return SimilarityMatcher.isEmpty(this.prefix) ? this.localName : this.prefix + ":" + this.localName;
    }

    public String getPrefix() {
        return nullToEmpty(this.prefix);
    }

    public String getNamespaceURI() {
        return nullToEmpty(this.namespaceUri);
    }

    public int getNamespaceCount() {
        return this.namespacePrefixes.size();
    }

    public String getNamespacePrefixAt(int index) {
        return this.namespacePrefixes.get(index);
    }

    public String getNamespaceUriAt(int index) {
        return this.namespaceUris.get(index);
    }

    public int getAttributeCount() {
        return this.attributePrefixes.size();
    }

    public String getAttributePrefix(int index) {
        return this.attributePrefixes.get(index);
    }

    public String getAttributeLocalName(int index) {
        return this.attributeLocalNames.get(index);
    }

    public String getAttributeValue(int index) {
        return this.attributeValues.get(index);
    }

    /**
     * The namespace URI a prefix used on the current element's attributes stands for.
     */
    public String resolveNamespace(String prefix) {
        String uri = this.scope.get(prefix);
        return uri == null ? "" : uri;
    }

    public String getText() {
        return this.in.getText();
    }
}
