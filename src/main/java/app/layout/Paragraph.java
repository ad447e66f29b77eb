package app.layout;

/**
 * A paragraph of a document (node type 8): its children are the runs and inline nodes of its
 * text, in order.
 */
public class Paragraph extends Session implements PropertyBag {
    /** The paragraph's formatting as last worked out; reset when it must be worked out again. */
    public ParagraphFormatting format = new ParagraphFormatting();

    /** The paragraph's own properties, and those of its paragraph mark's run. */
    public CountedSource paragraphFormat = new CountedSource();
    public Emitter breakRunProperties = new Emitter();
    /** The run format of the paragraph mark, as the format of a run (Item.format) is read (ChildSequenceTracker). */
    public ElementRun breakFormat;
    /** The node a copy of the paragraph's content starts at (LayoutUtils.processFieldResult); null for the paragraph itself. */
    public Node2 targetNode;

    public Paragraph(ContextSettings settings) {
        super(settings);
    }

    public Paragraph(ContextSettings settings, CountedSource paragraphFormat, Emitter breakRunProperties) {
        super(settings);
        this.paragraphFormat = paragraphFormat;
        this.breakRunProperties = breakRunProperties;
    }

    public boolean isEmpty() {
        return !hasContent();
    }

    /** Whether the paragraph stands in a table cell (node type 7). */
    public boolean isInCell() {
        return getParentNode() instanceof Child;
    }

    public Child getParentCell() {
        return isInCell() ? (Child) getParentNode() : null;
    }

    /** The story (main text, header, footer...) the paragraph stands in; null outside any. */
    public Story getStory() {
        for (Node2 node = getParentNode(); node != null; node = node.getParentNode()) {
            if (node instanceof Story) {
                return (Story) node;
            }
        }
        return null;
    }

    /** Whether the paragraph holds any node. */
    public boolean hasContent() {
        return firstChild != null;
    }

    @Override
    public int getNodeType() {
        return 8;
    }

    /** Whether the paragraph is the last node of its parent (TocField removes such a one with care). */
    public boolean isLast() {
        return getParentNode() != null && ((CompositeNode) getParentNode()).lastChild == this;
    }

    /** Sets a run property of the paragraph mark. */
    public void set(int key, Object value) {
        breakRunProperties.set(key, value);
    }

    /** The formatting of the part the key names (9, as StoryNode compares a cell's first paragraph). */
    public ParagraphFormatting getFormatting(int key) {
        return format.part(key);
    }
}
