package app.layout;

import app.text.ByteStream;
import app.text.Numbers;
import java.io.InputStream;
import java.util.ArrayList;
import javax.xml.stream.XMLInputFactory;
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
    /** The object the reader reports problems to; null when no one is told. */
    public Owner owner;
    /** The reading options the reader was made with; 0 for a reader over a given XMLStreamReader. */
    public int options;

    public XmlReader(XMLStreamReader in) {
        this.in = in;
    }

    /**
     * A reader over the XML held in stream, read from the start of the stream; it stands on the
     * root element. owner is told of problems (null when no one is). options are the reading
     * options the caller gives, kept as given.
     */
    public XmlReader(ByteStream stream, Owner owner, int options) {
        this.owner = owner;
        this.options = options;
        stream.seek(0);
        try {
            this.in = newFactory().createXMLStreamReader(new StreamInput(stream));
            this.in.nextTag();
        } catch (XMLStreamException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /** A reader over the XML text given; it stands on the root element. owner is told of problems. */
    public XmlReader(String xml, Owner owner) {
        this.owner = owner;
        try {
            this.in = newFactory().createXMLStreamReader(new java.io.StringReader(xml));
            this.in.nextTag();
        } catch (XMLStreamException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /** A factory that resolves no external entity; an external DTD reads as empty. */
    public static XMLInputFactory newFactory() {
        XMLInputFactory factory = XMLInputFactory.newInstance();
        factory.setXMLResolver((publicId, systemId, baseUri, namespace) -> new java.io.ByteArrayInputStream(new byte[0]));
        factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
        return factory;
    }

    /** Reads the bytes of a ByteStream from its current position. */
    public static final class StreamInput extends InputStream {
        private final ByteStream stream;

        public StreamInput(ByteStream stream) {
            this.stream = stream;
        }

        @Override
        public int read() {
            byte[] one = new byte[1];
            return read(one, 0, 1) <= 0 ? -1 : one[0] & 0xFF;
        }

        @Override
        public int read(byte[] buffer, int offset, int count) {
            if (count == 0) {
                return 0;
            }
            int read = this.stream.readBytes(buffer, offset, count);
            return read <= 0 ? -1 : read;
        }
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

    /** Moves from an attribute back to the element that holds it. */
    public void moveToElement() {
        this.attributeIndex = -1;
    }

    /**
     * The value of the current element's attribute of that local name, or defaultValue when the
     * element has no such attribute.
     */
    public String getOrDefault(String localName, String defaultValue) {
        if (this.in.getEventType() == XMLStreamConstants.START_ELEMENT) {
            for (int i = 0; i < this.in.getAttributeCount(); i++) {
                if (this.in.getAttributeLocalName(i).equals(localName)) {
                    return this.in.getAttributeValue(i);
                }
            }
        }
        return defaultValue;
    }

    /** The value the reader stands on, as a number. */
    public double getDoubleValue() {
        return Double.parseDouble(getValue().trim());
    }

    /**
     * The current element's attribute of that local name as a number, or defaultValue when the
     * element has no such attribute.
     */
    public double getDoubleAttribute(String localName, double defaultValue) {
        String value = getOrDefault(localName, null);
        return value == null ? defaultValue : Double.parseDouble(value.trim());
    }

    /**
     * The current element's attribute of that local name as a length in EMUs (see readValue), or 0
     * when the element has no such attribute.
     */
    public double readLengthAttribute(String localName, PropertyFlags flags) {
        return parseLength(getOrDefault(localName, "0"), 9, flags);
    }

    /** A length value as a number in the plain whole-number form of unit (see readValue). */
    public static double parseLength(String value, int unit, PropertyFlags flags) {
        return Double.parseDouble(readValue(value.trim(), unit, flags));
    }

    /**
     * Moves to the next child element of the element named containerName. Returns false at the
     * container's end tag. A child the caller does not read must be skipped first.
     */
    public boolean readNextChild(String containerName) {
        return moveToChild(containerName);
    }

    /**
     * Moves to the next child element of the element the reader is on. Each child must be read
     * whole (readText) or skipped before the next call. Returns false at the end tag of the
     * element.
     */
    public boolean read() {
        return moveToChild(null);
    }

    /**
     * Moves to the next start tag; false at an end tag, only at the end tag of containerName when
     * a name is given.
     */
    private boolean moveToChild(String containerName) {
        this.attributeIndex = -1;
        try {
            while (this.in.hasNext()) {
                int event = this.in.next();
                if (event == XMLStreamConstants.START_ELEMENT) {
                    return true;
                }
                if (event == XMLStreamConstants.END_ELEMENT
                        && (containerName == null || this.in.getLocalName().equals(containerName))) {
                    return false;
                }
            }
        } catch (XMLStreamException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
        return false;
    }

    public String readValue() { return readText(); }

    /** The text the current element holds; the reader is left on the element's end tag. */
    public String readText() {
        if (this.attributeIndex >= 0) {
            // ChartSpaceParser and SeriesReader read attribute values through readText/readInt.
            return getValue();
        }
        try {
            return this.in.getElementText();
        } catch (XMLStreamException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /** The current element's text, trimmed unless keepSpaces is set. */
    public String readString(boolean keepSpaces) {
        String text = readText();
        return keepSpaces ? text : text.trim();
    }

    /** The current element's text as a decimal whole number. */
    public int readInt() {
        return Numbers.parseInt(readText());
    }

    /**
     * The current element's text as an XML boolean: "true" or "1" is true, "false" or "0" is
     * false, anything else gives defaultValue.
     */
    public boolean readBoolean(boolean defaultValue) {
        String text = readText().trim();
        if ("true".equals(text) || "1".equals(text)) {
            return true;
        }
        if ("false".equals(text) || "0".equals(text)) {
            return false;
        }
        return defaultValue;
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

    // The names the chart and index readers call these members by (worked out from their loops:
    // an attribute pass ended by end/enterChildren, then a child loop over the named element).
    public String currentName() { return getLocalName(); }
    public String name() { return getLocalName(); }
    public String getName() { return getLocalName(); }
    public boolean nextChild(String containerName) { return readNextChild(containerName); }
    public boolean nextChild(String containerName, int depth) { return readNextChild(containerName); }
    public boolean hasChild(String containerName, int depth) { return readNextChild(containerName); }
    public boolean atChild(String containerName) { return readNextChild(containerName); }
    public boolean hasNextSibling(String containerName) { return readNextChild(containerName); }
    public boolean hasMoreChildren() { return moveToNextAttribute(); }
    public boolean next() { return moveToNextAttribute(); }
    public boolean nextAttribute() { return moveToNextAttribute(); }
    public void enterChildren() { moveToElement(); }
    public void end() { moveToElement(); }
    public void skipCurrent() { skipElement(); }
    public void skip() { skipElement(); }
    public String getText() { return getValue(); }
    public boolean readFlag() { return readBoolean(false); }
    public String stringAttr(String localName, String defaultValue) { return getOrDefault(localName, defaultValue); }
    public String getString(String localName, String defaultValue) { return getOrDefault(localName, defaultValue); }
    public double doubleAttr(String localName, double defaultValue) { return getDoubleAttribute(localName, defaultValue); }
    public double getDouble(String localName, double defaultValue) { return getDoubleAttribute(localName, defaultValue); }
    public int intAttr(String localName, int defaultValue) { return getInt(localName, defaultValue); }
    // The names TextBodyParser calls these members by (its loops: an attribute pass, then a child loop).
    public boolean isElement(String containerName, int depth) { return readNextChild(containerName); }
    public boolean isInside(String containerName) { return readNextChild(containerName); }
    public boolean nextChildAt(String containerName, int depth) { return readNextChild(containerName); }
    public boolean hasElement(String containerName, int depth) { return readNextChild(containerName); }
    public boolean hasNext() { return moveToNextAttribute(); }
    public String getAttr(String localName, String defaultValue) { return getOrDefault(localName, defaultValue); }
    public String getAttribute(String localName, String defaultValue) { return getOrDefault(localName, defaultValue); }
    public int getIntAttr(String localName, int defaultValue) { return getInt(localName, defaultValue); }
    public double getDoubleAttr(String localName, double defaultValue) { return getDoubleAttribute(localName, defaultValue); }
    public String readElementText() { return readText(); }
    public int getInt() { return readInt(); }
    public long getLong() { return Long.parseLong(readText().trim()); }
    public boolean getBoolean() { return readFlag(); }
    /** The value as a length in EMUs (defTabSz, an ST_Coordinate32, is its caller). */
    public double getPercentage(PropertyFlags flags) { return parseLength(getValue(), 9, flags); }

    public int getInt(String localName, int defaultValue) {
        String value = getOrDefault(localName, null);
        return value == null ? defaultValue : Numbers.parseInt(value.trim());
    }

    public boolean boolAttr(String localName, boolean defaultValue) { return getBool(localName, defaultValue); }

    /** The attribute as an XML boolean ("true"/"1", "false"/"0"); defaultValue when absent. */
    public boolean getBool(String localName, boolean defaultValue) {
        String value = getOrDefault(localName, null);
        return value == null ? defaultValue : "true".equals(value.trim()) || "1".equals(value.trim());
    }

    /** The namespace URI of the attribute the reader stands on, else of the current element. */
    public String getNamespace() {
        return this.attributeIndex >= 0 ? this.in.getAttributeNamespace(this.attributeIndex) : this.in.getNamespaceURI();
    }

    /** The current element's name as written, prefix:local (local alone when unprefixed). */
    public String peekName() {
        String prefix = this.in.getPrefix();
        return prefix == null || prefix.isEmpty() ? this.in.getLocalName() : prefix + ":" + this.in.getLocalName();
    }

    /**
     * Reports a problem met where the reader stands, with the character offset of that place;
     * kind tells what sort of problem it is (2 for a name the reader does not expect).
     */
    public void reportError(int code, int kind, String message) {
        if (this.owner != null) {
            this.owner.addProblem(new Problem(code, this.in.getLocation().getCharacterOffset(), kind, message));
        }
    }

    /**
     * A length value in the plain whole-number form of unit: 8 for hundredths of a point, 9 for
     * EMUs. A plain number is returned as written. A strict document (flags at level two) may
     * write a universal measure, a number followed by mm, cm, in, pt, pc or pi; it is converted
     * to the unit and rounded.
     */
    public static String readValue(String value, int unit, PropertyFlags flags) {
        if (value == null || value.length() < 3 || flags == null || !flags.isLevelTwo()) {
            return value;
        }
        String suffix = value.substring(value.length() - 2);
        double perInch;
        switch (suffix) {
            case "mm":
                perInch = 25.4;
                break;
            case "cm":
                perInch = 2.54;
                break;
            case "in":
                perInch = 1.0;
                break;
            case "pt":
                perInch = 72.0;
                break;
            case "pc":
            case "pi":
                perInch = 6.0;
                break;
            default:
                return value;
        }
        double unitsPerInch;
        switch (unit) {
            case 8:
                unitsPerInch = 7200.0;
                break;
            case 9:
                unitsPerInch = 914400.0;
                break;
            default:
                throw new IllegalArgumentException("Unknown length unit: " + unit);
        }
        double number = Double.parseDouble(value.substring(0, value.length() - 2).trim());
        return Long.toString(Math.round(number / perInch * unitsPerInch));
    }
}
