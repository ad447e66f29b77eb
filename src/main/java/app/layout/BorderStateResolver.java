/*
 * Classifies a paragraph node by scanning its children and returns 0, 1 or 2. Nodes other than
 * type 8 give 0. So do an out-of-line type-18 child without a revision kind and, depending on the
 * simple-layout option, certain picture children. An out-of-line type-18 child with a nonzero
 * revision kind turns the final result from 2 into 1. Field characters are resolved to their
 * field, so a hidden field is skipped as a whole.
 */
package app.layout;

public final class BorderStateResolver {

    public LayoutSettings settings;

    public BorderStateResolver(LayoutContext context, LayoutSettings settings) {
        super();
        this.context = context;
        this.settings = settings;
    }

    public LayoutContext context;

    public static int resolveBorder(Node2 node) {
        if (node.getNodeType() != 8) {
            return 0;
        }
        final boolean full = node.getDocument().properties.layoutOptions.isSimpleLayout();
        final CompositeNode paragraph = (Session) node;
        boolean hasGuestBorder = false;
        Node2 obj = paragraph.getFirstChild();
        while (obj != null) {
            if (obj.getNodeType() == 18) {
                final StyleVisitor em = (StyleVisitor) obj;
                boolean noFrame = !em.getPlacement().isInline();
                if (em.getRevisionKind() != 0) {
                    hasGuestBorder |= noFrame;
                } else if (noFrame) {
                    // An out-of-line child with no revision ends the scan at once, whatever was
                    // seen before it.
                    return 0;
                }
            } else if (obj.getNodeType() == 22 || obj.getNodeType() == 23 || obj.getNodeType() == 24) {
                final FieldContext fg = FieldContext.find((FieldChar) obj);
                if (FieldTypes.isHidden(fg.getFieldType())) {
                    // skip the whole field, or the rest of the paragraph if it ends elsewhere
                    if (((FlagNode) fg.end).getParent() == paragraph) {
                        // The closing step of the loop then moves past the field end; jumping to
                        // the last child instead makes that step end the loop.
                        obj = (FlagNode) fg.end;
                    } else {
                        obj = paragraph.getLastChild();
                    }
                } else if (!full) {
                    // This covers type 23 chars and type 22 chars that are pictures; type 24 chars
                    // are passed over.
                    if (obj.getNodeType() != 24 && (obj.getNodeType() != 22 || isPicture(obj))) {
                        final Node2 separator = (FieldStart) fg.start;
                        if (separator != null) {
                            if (separator.getParent() != paragraph) {
                                // A field starting in another paragraph stops the scan, and the
                                // result then depends only on the revision flag gathered so far.
                                break;
                            }
                            obj = (FieldStart) fg.start;
                        }
                    }
                } else if (isPicture(obj)) {
                    return 0;
                }
            } else if ((obj instanceof DrawingShape) && isPicture(obj)) {
                return 0;
            }
            obj = obj.getNextSibling();
        }
        return hasGuestBorder
                ? 1
                : 2;
    }

    public static boolean isPicture(Node2 node) {
        // A drawing shape counts as a picture only when its boolean property 130 is false; any
        // other node is not one.
        return node instanceof DrawingShape &&
                    !DocUtils.getBooleanProperty(((DrawingShape) node), 130);
    }

    /**
     * Returns true as soon as one key has a non-null property; an empty key array gives false.
     */
    public static boolean hasAnyKey(PropertyMap props, int[] keys) {
        for (int keyIndex = 0; keyIndex < keys.length; keyIndex++) {
            if (props.getProperty(keys[keyIndex]) != null) {
                return true;
            }
        }
        return false;
    }

    public static int[] TAG_CODES_A = {1292, 1302, 1290, 1320, 1300, 1330};

    public static int[] TAG_CODES_B = {4170, 4190, 4180, 4150, 4200, 4160};

    public boolean hasFlag;
    public BorderSink sink;
    public GlyphKey style;
    public StyleFlags layout;
    public int count;
    public int depth;

}
