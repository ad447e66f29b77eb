// Stand-in for the plain-text import engine (the reader DocumentBuilder.insertPlainText runs over the text, a document loader none of its users shows): it writes the text as the builder's writeString does.
package app.layout;

import app.text.ParserContext;
import app.util.PageMetrics;

public class TextInserter {
    public TextInserter(ParserContext context, int format, PageMetrics metrics) {
    }

    public void insert(String text, DocumentBuilder builder, int mode) {
        builder.writeString(text);
    }
}
