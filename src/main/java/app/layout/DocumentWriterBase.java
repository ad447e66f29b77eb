package app.layout;

/**
 * Base of the writers that read their input as CSS tokens.
 */
public abstract class DocumentWriterBase {
    /** The kind of reader, given by each subclass. */
    public final int kind;

    public DocumentWriterBase(int kind) {
        this.kind = kind;
    }

    /** Moves to the next token and returns it; at the end of the input it returns CssToken.END (a writer that reads no tokens is always there). */
    public CssToken getBestColor() {
        return CssToken.END;
    }

    /** Steps back one token, so the next getBestColor returns the same token again. */
    public void flush() {
    }

    /** The number of the section the field stands in, counted as the writer's layout (CascadeResolver) counts it; -1 when the writer knows none. */
    public int getBlockSize(FieldBegin region) {
        return -1;
    }

    /** Hands the sink the paragraph the writer's layout finds for the field; a writer without one finds none. */
    public void writeParagraph(FieldBegin region, ParagraphTarget sink) {
    }

    /** The number a page field shows, as the writer's layout counts it; -1 when the writer knows none. */
    public int getStyleIndex(DocumentField field) {
        return -1;
    }

    /** The paragraph the search region finds from the field start in the writer's layout; null when it knows none. */
    public Session createRun(FieldBegin region, app.text.BaseDocumentWriter searchRegion) {
        return null;
    }

    /** Binds the field to its node in the writer's layout; false when the writer has none. */
    public boolean writeFlag(DocumentField field, boolean filterSection) {
        return false;
    }

    /** What the writer keeps between fields; null when it keeps nothing. */
    public ResolverState getStatus() {
        return null;
    }

    /** The number mark of a note, as the writer's layout makes it; null when it has none. */
    public InlineBox createRenderer(Footnote note) {
        return null;
    }

    // What a writer of run text (CharSequenceOps) overrides: reading, measuring, joining and splitting a run's text; a writer that keeps none reads 0 and moves nothing.
    public char getCharAt(InlineBox run, int offset) {
        return 0;
    }

    public int getCount(InlineBox node) {
        return 0;
    }

    public void writeCellRange(TextRunNode2 left, TextRunNode2 right) {
    }

    public void writeFrame(TextFrame parent, TextFrame append) {
    }

    public void writeFrameSpan(TextFrame select, TextFrame append, int count) {
    }

    public void writeGroup(InlineBox node) {
    }

    public void writeMerge(TextRunNode2 left, TextRunNode2 right, int count) {
    }

    public int writeRange(TextRunNode2 textNode, int offsetStart, int offsetEnd) {
        return 0;
    }

    public int getFontSize(InlineBox node, int index) {
        return 0;
    }

    public int getTextLength(TextRunNode2 node) {
        return 0;
    }

    // What a writer of a shape's comment (HandleHolder) overrides: whether it has nothing to write, and writing it into the shape; one that holds nothing is empty and writes nothing.
    public boolean isEmpty() {
        return true;
    }

    public void writeComment(ShapeNode node) {
    }
}
