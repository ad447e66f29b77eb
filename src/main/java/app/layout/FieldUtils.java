package app.layout;

import app.text.RunState;

/**
 * Helpers for the marking characters of fields.
 */
public final class FieldUtils {
    /** The state a change recorder starts from (LayoutRun.acquireHandle). */
    public static final RunState defaultState = new RunState();

    private FieldUtils() {
    }

    /** The state of the field's result, as a change recorder commits it (LayoutRun.release). */
    public static RunState captureState(DocumentField field) {
        return new RunState();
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

    /**
     * The kind of result a field of the given type has: 0 for a field without one (the types
     * DocUtils.createElement makes a FieldNone of, 0 and 2), 1 for the others.
     */
    public static int runKind(int fieldType) {
        return fieldType == 0 || fieldType == 2 ? 0 : 1;
    }

    /**
     * Whether a field of the given type is read as text where it stands in another field's code;
     * no type is listed as such here, so the marks of every field are reported.
     */
    public static boolean isTextType(int fieldType) {
        return false;
    }

    /**
     * Whether fields of the given type are updated, so that text read over them leaves their
     * code out; no type is listed as such here.
     */
    public static boolean isUpdatableType(int fieldType) {
        return false;
    }

    /**
     * Whether a field of the given type takes the fields after it into its own update; no type is
     * listed as such here.
     */
    public static boolean isNestable(int fieldType) {
        return false;
    }

    /**
     * Whether a field of the given type is kept out of the merge's field flag (MailMergeRegion);
     * no type is listed as such here.
     */
    public static boolean isExcluded(int fieldType) {
        return false;
    }

    // The begin character of the field that node marks.
    static FieldBegin findBegin(Node2 node) {
        if (node instanceof FieldBegin) {
            return (FieldBegin) node;
        }
        int depth = 0;
        for (Node2 current = NodeWalker.preceding(node); current != null; current = NodeWalker.preceding(current)) {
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

    /** The file at path, under the folder base when path is relative and base is given; null when there is no such file. */
    public static app.text.ByteStream openStream(String path, String base) {
        java.io.File file = new java.io.File(path);
        if (!file.isAbsolute() && base != null) {
            file = new java.io.File(app.text.PathUtil.combine(base, path));
        }
        return file.isFile() ? new app.text.FileByteStream(file.getPath(), 3, 1) : null;
    }
}
