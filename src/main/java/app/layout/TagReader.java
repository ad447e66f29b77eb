package app.layout;

import app.text.Numbers;
import app.text.ObjectStack;
import javax.xml.stream.XMLStreamReader;

/**
 * A WordprocessingML reader, whose elements give their value in a val attribute; what a handler
 * reads it leaves on stack for the caller.
 */
public class TagReader extends XmlReader {
    public final ObjectStack<Object> stack = new ObjectStack<>();

    public TagReader(XMLStreamReader in) {
        super(in);
    }

    /** Moves to the next child element of the element name; false at its end tag (FormFieldHandler gives depth 0, the element being read). */
    public boolean isAt(String name, int depth) {
        return readNextChild(name);
    }

    public String nextName() {
        return getLocalName();
    }

    public String attr(String name, String defaultValue) {
        return getOrDefault(name, defaultValue);
    }

    /** The element's on/off value: its val attribute (true, 1 or on); an element without one is on. */
    public boolean readBool() {
        String value = getOrDefault("val", "true");
        return "true".equals(value) || "1".equals(value) || "on".equals(value);
    }

    public boolean hasMore() {
        return moveToNextAttribute();
    }

    public String text() {
        return getValue();
    }

    /** The element's val attribute as a whole number. */
    @Override
    public int readInt() {
        return Numbers.parseInt(getOrDefault("val", "0"));
    }

    /** The element's val attribute as a measure, a strict document's universal measure read as readValue reads it (unit 8). */
    public int readFlags(PropertyFlags flags) {
        return (int) parseLength(getOrDefault("val", "0"), 8, flags);
    }
}
