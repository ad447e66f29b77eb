package app.text;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes text to an XML output, escaping the characters markup gives a meaning to: '&', '<' and
 * '>' always, and the double quote as well when the text is an attribute value.
 */
public class InlineBox {
    public Writer out;
    public boolean attributeValue;

    public InlineBox(Writer out, boolean attributeValue) {
        this.out = out;
        this.attributeValue = attributeValue;
    }

    public void write(String text) throws IOException {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&':
                    this.out.write("&amp;");
                    break;
                case '<':
                    this.out.write("&lt;");
                    break;
                case '>':
                    this.out.write("&gt;");
                    break;
                case '"':
                    this.out.write(this.attributeValue ? "&quot;" : "\"");
                    break;
                default:
                    this.out.write(c);
            }
        }
    }
}
