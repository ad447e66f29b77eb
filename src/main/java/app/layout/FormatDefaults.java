/*
 * Base for formats attached to nodes: every subclass shares one static table of attribute
 * defaults, and each instance holds a source object plus a slot for the value last worked out from
 * it. The static block fills that table once when the class loads, and getDefaults hands the same
 * instance to all formats. accepts decides which child node a format takes: a top-level format
 * (not a NestedFormat) takes only a type-35 node whose own format has field code 8, while a nested
 * one takes whatever isInline allows.
 */
package app.layout;

public abstract class FormatDefaults extends NoteWriterContext {
    /**
     * Shared by every instance, so replacing or editing it changes what getDefaults returns for
     * all formats.
     */
    public static NoteWriterContext defaults;

    public abstract int getFieldCode();

    /** The source a node's value is worked out from, and the value last worked out. */
    public Object source;
    public Object cachedValue;

    public Object getSource() {
        return source;
    }

    /** The value worked out from source: the source as it stands (nothing here transforms it). */
    public Object evaluate(Object source) {
        return source;
    }

    static {
        // The defaults mix Integer, Character and Boolean values; the boxed 1 (val), 0 (val2) and
        // false (bVal) are reused across many keys, and 15510 is the only key given a negative
        // default, -1.
        defaults = new TypedRule(1);
        Integer val = 1;
        defaults.putAttr(15010, val);
        defaults.putAttr(15030, val);
        Character chVal = '\u0302';
        defaults.putAttr(15040, chVal);
        Boolean bVal = false;
        defaults.putAttr(15050, bVal);
        defaults.putAttr(15060, bVal);
        defaults.putAttr(15070, bVal);
        defaults.putAttr(15080, bVal);
        defaults.putAttr(15090, bVal);
        defaults.putAttr(15100, bVal);
        defaults.putAttr(15110, bVal);
        defaults.putAttr(15120, bVal);
        defaults.putAttr(15130, bVal);
        defaults.putAttr(15140, bVal);
        defaults.putAttr(15170, bVal);
        defaults.putAttr(15160, true);
        defaults.putAttr(15180, '(');
        defaults.putAttr(15190, ')');
        defaults.putAttr(15200, '\u2502');
        defaults.putAttr(15210, bVal);
        Integer val2 = 0;
        defaults.putAttr(15220, val2);
        defaults.putAttr(15270, val2);
        defaults.putAttr(15260, val2);
        defaults.putAttr(15230, 2);
        defaults.putAttr(15240, bVal);
        defaults.putAttr(15250, bVal);
        defaults.putAttr(15290, val);
        defaults.putAttr(15300, val2);
        defaults.putAttr(15280, '\u23df');
        defaults.putAttr(15310, true);
        defaults.putAttr(15320, bVal);
        defaults.putAttr(15330, bVal);
        defaults.putAttr(15450, bVal);
        defaults.putAttr(15340, bVal);
        defaults.putAttr(15460, val2);
        defaults.putAttr(15470, bVal);
        defaults.putAttr(15480, val2);
        defaults.putAttr(15490, val2);
        defaults.putAttr(15500, val2);
        defaults.putAttr(15510, -1);
        defaults.putAttr(15520, bVal);
        defaults.putAttr(15530, bVal);
        defaults.putAttr(15045, '\u222b');
        defaults.putAttr(15540, bVal);
        defaults.putAttr(15550, bVal);
    }

    @Override
    public final NoteWriterContext getDefaults() {
        return defaults;
    }

    public boolean allowsChildren() {
        return !(this instanceof LeafFormat);
    }

    public boolean isTopLevel() {
        return !(this instanceof NestedFormat);
    }

    public boolean accepts(Node2 node) {
        boolean result;
        // For example, a NestedFormat offered a type-9 node accepts it, while a top-level format
        // rejects the same node.
        if (isTopLevel()) {
            result = node.getNodeType() == 35 && ((FormattedNode) node).format.getFieldCode() == 8;
        } else {
            result = isInline(node);
        }
        return result;
    }

    /**
     * Type 28 counts as inline only for a StructuredTag of kind 1, and type 35 only when its
     * format is not a LeafFormat, which makes the check depend on allowsChildren; types 17 and 29
     * to 32 and every unlisted type are not inline.
     */
    public static boolean isInline(Node2 node) {
        switch (node.getNodeType()) {
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 33:
            case 34:
                return true;
            case 17:
            case 29:
            case 30:
            case 31:
            case 32:
            default:
                return false;
            case 28:
                return ((StructuredTag) node).kind == 1;
            case 35:
                return ((FormattedNode) node).format.allowsChildren();
        }
    }
}
