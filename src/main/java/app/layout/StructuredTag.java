package app.layout;

/**
 * A structured tag of a document (node type 28): a tagged region that holds child nodes. Its
 * kind tells where the tag stands; kind 1 is a tag inside a line of text.
 */
public class StructuredTag extends CompositeNode {
    public final int kind;

    public StructuredTag(ContextSettings settings, int kind) {
        super(settings);
        this.kind = kind;
    }

    /** The run format of the tag's content, whose attribute 265 TextRunMerger keeps in step with the runs it writes. */
    public Emitter groupAttrs = new Emitter();

    /** The kind of control the tag is (DocumentBuilder.insertText: 5, 6 and 12 take paragraph text, 4 and 13 none); 0 until a reader sets it. */
    public int sdtType;

    public int getSdtType() {
        return sdtType;
    }

    /** The building block gallery of the tag; null for a tag that is no gallery. */
    public GalleryInfo galleryInfo;

    /** Whether the tag is a building block gallery: one that has its gallery. */
    public boolean isGallery() {
        return galleryInfo != null;
    }

    /** Throws with the message when the condition does not hold. */
    public void check(boolean condition, String message) {
        if (!condition)
            throw new IllegalStateException(message);
    }

    /** Whether the tag, and what it holds, is kept when its nodes are copied (RefIdResolver); no tag says otherwise. */
    public boolean isRetained() {
        return true;
    }

    @Override
    public int getNodeType() {
        // Node type 28: a structured tag.
        return 28;
    }
}
