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

    /** The run formats sdtPr and sdtEndPr give (the reader's names; properties is groupAttrs). */
    public Emitter properties = groupAttrs;
    public Emitter endProperties = new Emitter();

    /** The settings of the tag's type (TextSdtType, DateSdtType, CheckboxOptions ...); null until a type element is read. */
    public Object type;
    public String alias;
    public int id;
    public String tag;
    public int label;
    public boolean hasLabel;
    public boolean sdtLocked;
    public boolean contentLocked;
    public String placeholder;
    public boolean showingPlaceholder;
    public int tabIndex;
    public boolean temporary;
    public app.text.ColorValue color;
    public String themeColor;
    public String themeShade;
    public String themeTint;
    /** EnumMaps.appearanceTypes position; webExtension 1 created, 2 linked. */
    public int appearance;
    public int webExtension;
    public final DataBinding dataBinding = new DataBinding(this);

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /** 0 while no type has been read, else 1 (SdtParser asks only whether one was). */
    public int getTypeKind() {
        return type == null ? 0 : 1;
    }

    public boolean isRepeatingSection() {
        return type instanceof RepeatingSectionType;
    }

    @Override
    public int getNodeType() {
        // Node type 28: a structured tag.
        return 28;
    }
}
