package app.layout;

import app.text.Releasable;
import app.text.RunState;
import java.util.ArrayList;
import java.util.Iterator;

// A run in the layout tree, linked to the document field it represents.
public final class LayoutRun extends FieldTreeNode<LayoutRun> implements Releasable {
    // Marker object assigned as owner to runs passed to append().
    public static Object sentinel = new Object();

    public boolean deferred;
    public int order;
    public int level;
    public boolean dirty;
    public boolean pending;
    public boolean visited;
    public FieldBase context;
    public boolean reverse;
    // 0 or 1, taken from the rule result status.
    public int kind;
    public int flags = 0;
    // Change recorder; null until acquireHandle() creates it.
    public ChangeRecorder writer;
    // Area flags: bit 0 for area 1, bit 1 for area 0.
    public int layoutFlags = 0;
    // Set when the rule result status is 2; such a run is not attached to its field.
    public boolean finished;
    public boolean hasChild;
    public boolean marked;
    // Run last passed to append().
    public LayoutRun next;
    public Object owner;

    /**
     * Status 0 and 1 set kind; status 2 only sets finished and leaves kind at 0. Any other status
     * throws before any field is assigned.
     */
    public LayoutRun(FieldBase ctx, boolean rev, RuleResult le) {
        this.context = ctx;
        this.reverse = rev;
        hasChild = false;
        switch (le.status) {
            case 0 -> kind = 0;
            case 1 -> kind = 1;
            case 2 -> finished = true;
            default -> throw new IllegalArgumentException();
        }
    }

    public static boolean hasParent(FieldTreeNode node) {
        return node.parent != null;
    }

    /**
     * Walks up until a node has no parent. The top node must be a LayoutRoot, or the cast throws.
     */
    public static LayoutRoot rootOf(FieldTreeNode p) {
        while (hasParent(p)) {
            p = p.parent;
        }
        return (LayoutRoot) p;
    }

    // Inserts a new run into the tree after the root's rules have been applied to the field.
    // Rules are applied in turn until one returns a status other than 0.
    // Returns null if the resulting field is locked.
    public static LayoutRun insert(FieldBase ctx, boolean rev, FieldTreeNode<LayoutRun> parent, LayoutRun neighbor, boolean before) {
        // The rules see asChild as true when the parent is not itself the root.
        LayoutRoot root = rootOf(parent);
        boolean asChild = parent.parent != null;
        RuleResult le = null;
        FieldBase fin = ctx;
        RuleList ruleStream = root.rules;
        // Each rule gets the field returned by the previous rule. The loop stops at the first
        // status of 1 or 2, and any other non-zero status throws. A trailing status-0 result still
        // replaces ctx below; with no rules, ctx is kept and the default result applies.
        if (!ruleStream.isEmpty()) {
            Iterator iterator = ruleStream.rules.iterator();
            while (iterator.hasNext()) {
                le = ((FieldRule) iterator.next()).apply(fin, asChild);
                if (le.status != 0) {
                    if (le.status != 1 && le.status != 2) {
                        throw new IllegalStateException();
                    }
                    break;
                }
                fin = le.field;
            }
        }
        if (le != null) {
            ctx = le.field;
        } else {
            le = RuleResult.DEFAULT;
        }
        // The lock is tested on the field the rules produced, not on the one passed in.
        if (ctx.isLocked()) return null;
        LayoutRun node = new LayoutRun(ctx, rev, le);
        // Choose anchor: explicit neighbor overrides default placement
        LayoutRun anchor;
        if (neighbor != null) {
            anchor = neighbor;
        } else if (before) {
            anchor = parent.firstChild;
        } else {
            anchor = parent.lastChild;
        }
        // With no anchor the parent is empty, so the node becomes both its first and last child.
        if (anchor == null) {
            parent.lastChild = node;
            parent.firstChild = node;
        } else {
            // The order matters. The node takes the anchor's old neighbour on that side before the
            // anchor is pointed at the node; doing it the other way round would link the node to
            // itself.
            anchor.attachNeighbor(before, node);
            LayoutRun anchorNeighbour = before ? anchor.prevSibling : anchor.nextSibling;
            if (before) node.prevSibling = anchorNeighbour; else node.nextSibling = anchorNeighbour;
            node.setSibling(!before, anchor);
            if (before) anchor.prevSibling = node; else anchor.nextSibling = node;
        }
        // The parent must be set before addFlags, which walks the parent chain through
        // hasLinkedParent and topmost.
        node.parent = parent;
        node.addFlags(le.flags);
        // Status-2 runs are never stored in the field's resultTree.
        if (!node.finished) {
            FieldBase fld = node.context;
            fld.resultTree = node;
            fld.refreshTree();
        }
        return node;
    }

    // Returns the root by walking the parent chain to the top.
    public final LayoutRoot getRoot() {
        return rootOf(parent);
    }

    // Drops the change recorder.
    @Override
    public final void dispose() {
        if (writer != null) {
            writer = null;
        }
    }

    // Ors the given flags into this run's flags.  If bit 4 is set and the parent is a run,
    // bit 2 is also kept here and the flags, with bit 4 cleared and bit 1 set, are merged into
    // the topmost visible ancestor run; if bit 8 is among them, bits 0x19 also go to every
    // visible ancestor run.
    public final void addFlags(int flags) {
        this.flags |= flags;
        if ((flags & 4) != 0 && hasLinkedParent()) {
            this.flags |= flags & 2;
            // Bit 4 is known to be set here, so the XOR clears it.
            int toggled = flags ^ 4;
            int merged = toggled | 1;
            // Propagate merged bits to the topmost ancestor
            LayoutRun top = topmost();
            int topFlags = top.flags;
            // Bit 2 ends up on the top run only if that run already had it or had no flags at all.
            // Otherwise it is cleared there after the merge.
            boolean finPresent = (merged & 2) != 0 && ((topFlags & 2) == 2 || topFlags == 0);
            top.flags = topFlags |= merged;
            if (!finPresent) top.flags = topFlags & ~2;
            // Example: flags 14 (8|4|2) gives merged 11, and ancestors receive 11 & 0x19 = 9.
            if ((merged & 8) != 0) {
                int maskbits = merged & 0x19;
                if (maskbits != 0) {
                    ArrayList<LayoutRun> capture = new ArrayList<>();
                    // Ancestors are collected before any flag changes. This way the isVisible
                    // checks in the walk see the flags as they were before maskbits is or-ed in.
                    LayoutRun cur = getPrevious();
                    while (cur != null && cur.isVisible()) {
                        capture.add(cur);
                        capture.size();
                        cur = cur.getPrevious();
                    }
                    for (LayoutRun sib : capture) {
                        sib.flags |= maskbits;
                    }
                }
            }
        }
    }

    // True when the run is marked, its field has a nested run and the root is not frozen.
    public final boolean needsRepaint() {
        // The parent must be non-null, since rootOf walks from it.
        return marked && context.hasNestedRun() && !rootOf(parent).frozen;
    }

    /** Whether the run still stands in its tree (TokenWalker). */
    public final boolean isActive() {
        return parent != null;
    }

    /** After the field's result was written (FieldRenderer): the field states it changed are read again. */
    public final void refresh() {
        context.fieldState = null;
        context.refreshTree();
        detachAll();
    }

    // Returns this run's parent if it is a LayoutRun, else null.
    public final LayoutRun getPrevious() {
        return hasLinkedParent() ? (LayoutRun) parent : null;
    }

    // Returns true if this node's parent itself has a parent.
    public final boolean hasLinkedParent() {
        return parent != null && hasParent(parent);
    }

    // Commits the recorded changes for the field and drops the recorder.
    public final void release() {
        // The recorder commits the field's current state before it is dropped. Once writer is
        // null, later calls do nothing.
        if (writer != null) {
            writer.commit(FieldUtils.captureState(context));
        }
        if (writer != null) {
            writer = null;
        }
    }

    // Starts recording changes on the field's range if not already recording and returns a handle
    // whose dispose() commits them.
    public final Releasable acquireHandle() {
        // Only the first call creates a recorder. Later handles share it, so the first dispose
        // commits and the rest find it null.
        if (writer == null) {
            Change range = context.getRangeSpan(1);
            FieldBase fctx = context;
            RunState sc = FieldUtils.defaultState;
            boolean markType;
            if (fctx.hasSeparator()
                    && (fctx.getFieldLength() == 68 || fctx.getFieldLength() == 36)
                    && fctx.getSeparatorRange().getProperty(2) != fctx.getStyleSettings().getProperty(2)) {
                markType = true;
            } else {
                markType = false;
            }
            ChangeRecorder cap = new ChangeRecorder(range, markType, false);
            writer = cap;
            cap.start();
        }
        return new Handle(this);
    }

    // Clears the field state of every ancestor run's field and refreshes it.
    public final void detachAll() {
        // Walks from the parent up to the child of the root. This run's own field is left
        // untouched.
        LayoutRun run = this;
        while (run.hasLinkedParent()) {
            FieldBase chain = run.getPrevious().context;
            chain.fieldState = null;
            chain.refreshTree();
            run = run.getPrevious();
        }
    }

    // Sets the area flag and marks all ancestor runs.
    // area=1→bit0(flag 0x01), area=0→bit1(flag 0x02).
    public final void setArea(int area) {
        // An invalid area throws before any flag is set. Ancestors always receive 0x02, whichever
        // area is given.
        switch (area) {
            case 0 -> layoutFlags |= 2;
            case 1 -> layoutFlags |= 1;
            default -> throw new IllegalArgumentException(
                    "Specified argument was out of the range of valid values.\r\nParameter name: area");
        }
        LayoutRun cur = getPrevious();
        while (cur != null) {
            cur.layoutFlags |= 2;
            cur = cur.getPrevious();
        }
    }

    // Propagates the marked state from the source run to this one.
    public final void propagateFlag(LayoutRun source) {
        if (source.marked) {
            marked = true;
        }
    }

    // Records the given run as the next one, owned by the sentinel.
    public final void append(LayoutRun node) {
        // Only the latest appended run is kept in next. marked can be switched on by a source but
        // never off.
        node.owner = sentinel;
        if (deferred) node.dirty = true;
        propagateFlag(node);
        next = node;
    }

    // True if any flag is set; otherwise, for fields of a non-zero run kind,
    // true if the run has a child or does not need a repaint.
    public final boolean isVisible() {
        // With no flags set, a field whose run kind is 0 is never visible.
        if (flags != 0) return true;
        if (FieldUtils.runKind(context.getFieldLength()) == 0) return false;
        return hasChild || !needsRepaint();
    }

    // Returns the outermost run reached by walking up while the parent run is visible.
    public final LayoutRun topmost() {
        // Returns this run when its parent is not a run or is not visible.
        LayoutRun top = this;
        while (top.getPrevious() != null && top.getPrevious().isVisible()) {
            top = top.getPrevious();
        }
        return top;
    }

    public static final class Releaser implements Callback {
        public FieldBase target;

        @Override
        public final void invoke() {
            target.fieldState = null;
        }

        public Releaser(FieldBase t) { target = t; }
    }

    // Handle returned by acquireHandle(); dispose() releases the run.
    public final static class Handle implements Releasable {
        public LayoutRun run;
        public Handle(LayoutRun r) { run = r; }

        @Override
        public final void dispose() { run.release(); }
    }
}
