package app.layout;

/**
 * Helpers for the marking characters of fields.
 */
public final class FieldUtils {
    private FieldUtils() {
    }

    /**
     * Whether the field the character belongs to is locked: the locked flag of the field's begin
     * character. For a separator or an end the begin is found by walking back through the document;
     * the marks of fields nested in the field are passed over. A character whose begin is never
     * reached is not locked.
     */
    public static boolean isLocked(FieldChar fieldChar) {
        FieldBegin begin = findBegin(fieldChar);
        return begin != null && begin.locked;
    }

    // The begin character of the field that node marks.
    private static FieldBegin findBegin(Node2 node) {
        if (node instanceof FieldBegin) {
            return (FieldBegin) node;
        }
        int depth = 0;
        for (Node2 current = preceding(node); current != null; current = preceding(current)) {
            switch (current.getNodeType()) {
                case 24:
                    depth++;
                    break;
                case 22:
                    if (depth == 0) {
                        return current instanceof FieldBegin ? (FieldBegin) current : null;
                    }
                    depth--;
                    break;
                default:
                    break;
            }
        }
        return null;
    }

    // The node before node in document order: the last descendant of its previous sibling, else
    // its parent.
    private static Node2 preceding(Node2 node) {
        Node2 previous = node.previous;
        if (previous == null) {
            return node.parentNode;
        }
        while (previous instanceof CompositeNode && ((CompositeNode) previous).lastChild != null) {
            previous = ((CompositeNode) previous).lastChild;
        }
        return previous;
    }
}
