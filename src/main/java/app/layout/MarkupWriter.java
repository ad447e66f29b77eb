package app.layout;

import java.util.ArrayDeque;

/**
 * Writes HTML markup into a StringBuilder. A start tag stays open for attributes until text, a
 * child element or the end of the element follows. Text and attribute values are escaped.
 */
public class MarkupWriter {
    public final StringBuilder out;
    private final ArrayDeque<String> open = new ArrayDeque<>();
    private boolean tagPending;

    public MarkupWriter(StringBuilder out) {
        this.out = out;
    }

    public void startElement(String name) {
        closePendingTag();
        this.out.append('<').append(name);
        this.open.push(name);
        this.tagPending = true;
    }

    /** Only allowed while a start tag is still open. */
    public void writeAttribute(String name, String value) {
        if (!this.tagPending) {
            throw new IllegalStateException("Attributes can only be written right after a start tag.");
        }
        this.out.append(' ').append(name).append("=\"");
        escape(value, true);
        this.out.append('"');
    }

    public void write(String text) {
        closePendingTag();
        escape(text, false);
    }

    public void endElement() {
        String name = this.open.pop();
        closePendingTag();
        this.out.append("</").append(name).append('>');
    }

    private void closePendingTag() {
        if (this.tagPending) {
            this.out.append('>');
            this.tagPending = false;
        }
    }

    private void escape(String text, boolean inAttribute) {
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            switch (ch) {
                case '&':
                    this.out.append("&amp;");
                    break;
                case '<':
                    this.out.append("&lt;");
                    break;
                case '>':
                    this.out.append("&gt;");
                    break;
                case '"':
                    this.out.append(inAttribute ? "&quot;" : "\"");
                    break;
                default:
                    this.out.append(ch);
            }
        }
    }

    @Override
    public String toString() {
        return this.out.toString();
    }
}
