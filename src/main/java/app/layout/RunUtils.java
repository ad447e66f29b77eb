package app.layout;

/**
 * Helpers of the runs of a field update tree (LayoutRun): the state a field's type gives its run,
 * the formatting flags of a field's result, and taking a run out of the tree.
 */
public final class RunUtils {
    private RunUtils() {
    }

    /**
     * Whether a run of a field of the given type is marked, so that it is laid out again when a
     * field nested in it changes (LayoutRun.needsRepaint); no type is listed as such here.
     */
    public static boolean isMarked(int fieldType) {
        return false;
    }

    /** The formatting flags the runs of the field's result take (applyFormatting); none here. */
    public static int flagsFor(FieldBase field) {
        return 0;
    }

    /** Takes the run out of its parent's runs; its neighbours are joined to each other. */
    public static void detach(LayoutRun run) {
        FieldTreeNode<LayoutRun> parent = run.parent;
        if (run.prevSibling != null) {
            run.prevSibling.nextSibling = run.nextSibling;
        } else if (parent != null) {
            parent.firstChild = run.nextSibling;
        }
        if (run.nextSibling != null) {
            run.nextSibling.prevSibling = run.prevSibling;
        } else if (parent != null) {
            parent.lastChild = run.prevSibling;
        }
        run.parent = null;
        run.prevSibling = null;
        run.nextSibling = null;
    }

    /** The children of a run, first to last (MailMergeRegion.hasFieldStart). */
    public static final class ChildIterator implements java.util.Iterator<LayoutRun> {
        public LayoutRun current;

        public ChildIterator(LayoutRun run) {
            current = run.firstChild;
        }

        public boolean hasNext() {
            return current != null;
        }

        public LayoutRun next() {
            LayoutRun run = current;
            current = run.nextSibling;
            return run;
        }
    }
}
