package app.layout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The state of reading one OpenDocument part: the XML reader, the document read into and what the
 * readers of its styles share.
 */
public class ReadContext {
    /** The reader over the part; it stands on the element or the attribute being read. */
    public XmlReader parser;
    /** The document the part is read into. */
    public Document2 document;
    /** The number the next rotation record of a style gets. */
    public int counter;
    /** The font faces declared in the part: face name to font family. */
    public HashMap<String, String> names = new HashMap<>();
    /**
     * The attributes kept as read because the document has no property for their value: element
     * name, attribute name and value, one array each.
     */
    public final ArrayList<String[]> keptAttributes = new ArrayList<>();

    public ReadContext(XmlReader parser, Document2 document) {
        this.parser = parser;
        this.document = document;
    }

    /** Keeps an attribute of element with its value as read. */
    public void setAttribute(String element, String attribute, String value) {
        this.keptAttributes.add(new String[] {element, attribute, value});
    }

    /** Reports an attribute of element that the reader does not know. */
    public void unknownAttribute(String element, String attribute) {
        report(0x1000000, false, element + "/" + attribute);
    }

    /**
     * Reports a problem to the reader's owner: code tells what is lost (256 formatting, 0x1000000
     * an unexpected tag or attribute), inValue whether it is a value that can't be kept rather
     * than a name, and name the element or attribute it was met at.
     */
    public void report(int code, boolean inValue, String name) {
        this.parser.reportError(code, inValue ? 1 : 2, name);
    }
}
