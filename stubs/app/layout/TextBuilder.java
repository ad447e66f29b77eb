// Stand-in for the builder a plain-text import fills its document through (TextProps kind 22; a document loader none of its users shows): it keeps the paragraphs' text and formats and puts no node into the document.
package app.layout;

import java.util.ArrayList;

public class TextBuilder {
    public final Document document;
    public final ArrayList<Block> paragraphs = new ArrayList<>();

    public TextBuilder(Document document) {
        this.document = document;
        newParagraph();
    }

    /** The paragraph text is appended to. */
    public Block current() {
        return paragraphs.get(paragraphs.size() - 1);
    }

    public void newParagraph() {
        paragraphs.add(new Block());
    }

    public void append(String text, boolean flush) {
        current().text.append(text);
    }

    public static class Block {
        public final StringBuilder text = new StringBuilder();
        /** The paragraph's format (key 1160 the spacing TextProps.applyParagraphSpacing sets). */
        public final CountedSource format = new CountedSource();
    }
}
