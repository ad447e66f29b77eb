package app.layout;

import app.text.TagWriter;

/**
 * Writes HTML markup into a StringBuilder. Text and attribute values are escaped, and every
 * element gets an end tag.
 */
public class MarkupWriter extends TagWriter {
    public MarkupWriter(StringBuilder out) {
        super(out);
    }

    public void writeAttribute(String name, String value) {
        writeAttrRaw(name, escape(value));
    }

    public void write(String text) {
        closeStartTag();
        this.out.append(escape(text));
    }

    public void endElement() {
        endElement(true);
    }

    @Override
    public String toString() {
        return this.out.toString();
    }
}
