package app.text;

import java.util.ArrayDeque;

/**
 * Writes markup tags into a StringBuilder: a start tag stays open for attributes until content or
 * the end of the element follows.
 */
public abstract class TagWriter {
    public final StringBuilder out;
    private final ArrayDeque<String> open = new ArrayDeque<>();
    // True while the last start tag is unfinished, so attributes can still be added to it.
    private boolean inStartTag;

    protected TagWriter(StringBuilder out) {
        this.out = out;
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

    /** Writes the attribute with its value as given; only allowed while a start tag is open. */
    public void writeAttrRaw(String name, String value) {
        if (!this.inStartTag) {
            throw new IllegalStateException("Attribute " + name + " must follow a start tag.");
        }
        this.out.append(' ').append(name).append("=\"").append(value).append('"');
    }

    /** Finishes an open start tag, before content is written. */
    protected void closeStartTag() {
        if (this.inStartTag) {
            this.out.append('>');
            this.inStartTag = false;
        }
    }

    /** Escapes the characters markup gives a meaning to: &amp;, &lt;, &gt; and the double quote. */
    public static String escape(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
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
