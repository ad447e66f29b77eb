package app.text;

/**
 * A scanner over the nodes of an XML part: the reader it moves and the element it stands on
 * (TextEditorBase.scanTokens reads through it).
 */
public class FontProps {
    public final XmlReader reader;

    public FontProps(XmlReader reader) {
        this.reader = reader;
    }

    /** Moves on to the next tag unless the reader stands on one. */
    public void moveToContent() {
        while (this.reader.getNodeType() != 1 && this.reader.getNodeType() != 2 && this.reader.read()) {
        }
    }

    /** The local name of the element the reader stands on. */
    public String getName() {
        return this.reader.getName();
    }

    /** The reader stands on the start tag of an element named name. */
    public boolean isStartOf(String name) {
        return this.reader.getNodeType() == 1 && SimilarityMatcher.areEqual(getName(), name);
    }
}
