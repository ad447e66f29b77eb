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
    /** The paragraph's layout (a LayoutInfo, ParagraphLinker); null while it is not laid out. */
    public Object layout;

    public boolean hasLayout() {
        return this.layout != null;
    }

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

    /** A field view that starts at the paragraph (DocumentBuilder.getDocumentField). */
    public DocumentField getField() {
        DocumentField field = new DocumentField();
        field.start = this;
        return field;
    }

    public ListFormat listFormat = new ListFormat();

    /** Joins other onto this paragraph: its nodes move to this one's end and it is taken out (TocField). */
    public void mergeWith(Paragraph other) {
        while (other.firstChild != null) {
            Node2 node = other.firstChild;
            node.remove();
            appendChild(node);
        }
        other.remove();
    }

    public ListFormat getListFormat() {
        return listFormat;
    }

    /** The paragraph's own value of the property code; the outline level (1280) unset is 9, body text (LevelResolver). The mode is not read here. */
    public Object getAttribute(int key, int mode) {
        Object value = paragraphFormat.getOwnValue(key);
        return value == null && key == 1280 ? 9 : value;
    }

    // The list numbering of the paragraph (TextSelectionSource): the numbering model is not in this build (ListParagraph stands in), so no paragraph is a numbered item and none has a label, level, list style or list paragraph style.
    public boolean isListItem() {
        return false;
    }

    public Item getListLabel() {
        return null;
    }

    public ListLevel getListLevel() {
        return null;
    }

    public ListLevel getLayout() {
        return getListLevel();
    }

    public ListStyle getListStyle() {
        return null;
    }

    public TokenInfo getListValue(int level) {
        return null;
    }

    /** The paragraph's own properties as a paragraph format, over the styles of its document. */
    public Label getFormat() {
        return new Label(paragraphFormat, getDocument().styles);
    }

    public StyleEntry getStyle() {
        return getFormat().getStyle();
    }

    /** Where a builder placed at the paragraph's start stands: its first node, else the paragraph. */
    public Node2 getStart() {
        return firstChild != null ? firstChild : this;
    }

    /**
     * Whether the paragraph's style is of the built-in kind (its identifier, the binary format's
     * sti): 1 to 9 the headings, 10 to 18 the index levels, 19 to 27 the TOC levels, 34 caption,
     * 35 table of figures, 44 table of authorities, 47 to 61 List, List Bullet and List Number
     * with their levels 2 to 5.
     */
    public boolean hasHeadingStyle() {
        return hasStyle(1, 9);
    }

    public boolean hasIndexStyle() {
        return hasStyle(10, 18);
    }

    public boolean hasTocStyle() {
        return hasStyle(19, 27);
    }

    public boolean hasCaptionStyle() {
        return hasStyle(34, 34);
    }

    public boolean hasTableOfFiguresStyle() {
        return hasStyle(35, 35);
    }

    public boolean hasAuthoritiesStyle() {
        return hasStyle(44, 44);
    }

    public boolean hasListStyle() {
        return hasStyle(47, 61);
    }

    private boolean hasStyle(int first, int last) {
        StyleEntry style = getStyle();
        return style != null && style.identifier >= first && style.identifier <= last;
    }

    /** The row of the cell the paragraph stands in. */
    public StoryNode getParentRow() {
        return isInCell() ? getParentCell().getParentStory() : null;
    }
}
