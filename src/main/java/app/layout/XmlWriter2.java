package app.layout;

import java.util.ArrayDeque;
import java.util.Base64;

/**
 * Writes the XML of a WordprocessingML part into a StringBuilder, collecting the part's
 * relationships as it goes. Mode 2 is strict output; other modes are transitional.
 */
public class XmlWriter2 {
    public final StringBuilder out;
    public final int mode;
    public final Relations relations = new Relations();
    private final ArrayDeque<String> open = new ArrayDeque<>();
    // True while the last start tag is unfinished, so attributes can still be added to it.
    private boolean inStartTag;

    public XmlWriter2(StringBuilder out, int mode) {
        this.out = out;
        this.mode = mode;
    }

    public void startElement(String name) {
        closeStartTag();
        this.out.append('<').append(name);
        this.open.push(name);
        this.inStartTag = true;
    }

    /** An element with no content ends as "<a/>", unless fullEnd asks for "<a></a>". */
    public void endElement(boolean fullEnd) {
        String name = this.open.pop();
        if (this.inStartTag && !fullEnd) {
            this.out.append("/>");
        } else {
            closeStartTag();
            this.out.append("</").append(name).append('>');
        }
        this.inStartTag = false;
    }

    /** Writes the attribute with its value escaped. */
    public void writeAttr(String name, String value) {
        writeAttrRaw(name, escape(value));
    }

    /** Writes the attribute with its value as given. */
    public void writeAttrRaw(String name, String value) {
        if (!this.inStartTag) {
            throw new IllegalStateException("Attribute " + name + " must follow a start tag.");
        }
        this.out.append(' ').append(name).append("=\"").append(value).append('"');
    }

    public void writeIntAttr(String name, int value) {
        writeAttrRaw(name, Integer.toString(value));
    }

    /** Writes the bytes in base64; null writes nothing. */
    public void writeBytesAttr(String name, byte[] value) {
        if (value != null) {
            writeAttrRaw(name, Base64.getEncoder().encodeToString(value));
        }
    }

    private void closeStartTag() {
        if (this.inStartTag) {
            this.out.append('>');
            this.inStartTag = false;
        }
    }

    private static String escape(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&':
                    sb.append("&amp;");
                    break;
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '"':
                    sb.append("&quot;");
                    break;
                default:
                    sb.append(c);
                    break;
            }
        }
        return sb.toString();
    }
}
