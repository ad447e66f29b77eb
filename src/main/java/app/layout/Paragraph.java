package app.layout;

/**
 * A paragraph of a document (node type 8): its children are the runs and inline nodes of its
 * text, in order.
 */
public class Paragraph extends CompositeNode {
    /** The paragraph's formatting as last worked out; reset when it must be worked out again. */
    public ParagraphFormatting format = new ParagraphFormatting();

    public Paragraph(ContextSettings settings) {
        super(settings);
    }

    /** Whether the paragraph holds any node. */
    public boolean hasContent() {
        return firstChild != null;
    }

    @Override
    public int getNodeType() {
        return 8;
    }

    /** The formatting of the part the key names (9, as StoryNode compares a cell's first paragraph). */
    public ParagraphFormatting getFormatting(int key) {
        return format.part(key);
    }
}
