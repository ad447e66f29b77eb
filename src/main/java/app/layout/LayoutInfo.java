package app.layout;

public
final class LayoutInfo {
    public DocumentField field;
    public int len;
    public int offsetInFormat;
    /** How the object laid out here is anchored (ParagraphLinker); null for an object that floats. */
    public AnchorKind anchorKind;

    public AnchorKind getAnchorKind() {
        return this.anchorKind;
    }
    /**
     * Shared instance with no field, zero length and zero offset.
     */
    public static LayoutInfo EMPTY = new LayoutInfo(null,0,false,0);

    public LayoutInfo(DocumentField f, int chainIndex, boolean isLast, int offset) {
        this.field = f;
        this.len = chainIndex;
        this.offsetInFormat = offset;
    }

    /** The info of a run of the given length in field, at offset 0. */
    public LayoutInfo(int len, DocumentField field) {
        this(field, len, false, 0);
    }

}
