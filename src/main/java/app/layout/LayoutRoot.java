package app.layout;

import java.util.ArrayList;

/**
 * The root of a layout tree. It holds the chain of its nodes (linked through nextSibling and
 * previousSibling), the document they belong to, and the events waiting to be handled. It is also
 * the top of a field update tree (LayoutRun): the runs of the fields being updated hang below it.
 */
public class LayoutRoot extends FieldTreeNode {
    public LayoutDocument document;
    public FontConfig fontConfig;
    /** While set, the nodes of this root do not lay themselves out. */
    public boolean suspended;
    public final ArrayList<CallEvent> pending = new ArrayList<>();
    /** The data worked out for the fields being updated, by field. */
    public final RecordRegistry<FieldData> fieldLookup = new RecordRegistry<>();
    /** The rules each field added to the update tree goes through (LayoutRun.insert). */
    public RuleList rules = new RuleList();
    /** While set, no run of the tree needs laying out again (LayoutRun.needsRepaint). */
    public boolean frozen;
    /** Whether a field being updated keeps the runs before it as they are (FieldBase.refreshTree). */
    public boolean hasChild;
    /** The bookmarks of the document the fields being updated look up. */
    public final BookmarkLookup bookmarks = new BookmarkLookup();
    /** The data worked out for fields by the listeners registered with it (SequenceFieldCommand). */
    public final FieldRecords fields = new FieldRecords();
    /** The bookmarks the tables of contents updated under this root named (TocField). */
    public final TocBookmarks tocBookmarks = new TocBookmarks();
    /** The writer of the layout the fields are updated for; null while none is written. */
    public DocumentWriterBase writer;
    /** The merge options of the documents the fields include, by path. */
    public final NamedTable tables = new NamedTable();
    /** The pages laid out under this root. */
    public final Pagination pagination = new Pagination();
    /** The layout nodes at which bookmarks stand, by bookmark name. */
    public final RecordRegistry<TargetNode> targets = new RecordRegistry<>();

    public Pagination getPagination() {
        return pagination;
    }

    public RecordRegistry<TargetNode> getTargets() {
        return targets;
    }

    public LayoutRoot(LayoutDocument document) {
        this.document = document;
    }

    public LayoutDocument getDocument() {
        return document;
    }

    /** Takes the node out of the chain of this root. */
    public void removeNode(LayoutNode node) {
        unlink(node);
        node.setOwner(null);
    }

    /** Joins the node's neighbours to each other and clears its links. */
    public static void unlink(LayoutNode node) {
        if (node.previousSibling != null)
            node.previousSibling.nextSibling = node.nextSibling;
        if (node.nextSibling != null)
            node.nextSibling.previousSibling = node.previousSibling;
        node.previousSibling = null;
        node.nextSibling = null;
    }

    /**
     * Puts node into the chain between previous and next (either may be null) and makes it a node
     * of this root. With notify set, the node is told that it was attached.
     */
    public void insertNode(LayoutNode previous, LayoutNode next, LayoutNode node, boolean notify) {
        node.previousSibling = previous;
        node.nextSibling = next;
        if (previous != null)
            previous.nextSibling = node;
        if (next != null)
            next.previousSibling = node;
        node.setOwner(this);
        if (notify)
            EventTarget.post(node, 1);
    }

    /** Queues the event; it is handled by the node it concerns when the root is flushed. */
    public void dispatch(LayoutNode node, CallEvent event) {
        pending.add(event);
    }

    /** Hands every queued event to its node, in the order they came. */
    public void flush() {
        while (!pending.isEmpty()) {
            CallEvent event = pending.remove(0);
            event.source.handleChange(event);
        }
    }

    public final UpdateSettings settings = new UpdateSettings();
    /** The merge the fields are updated under. */
    public final MailMergeState mailMerge = new MailMergeState();
    /** The tasks to run once the update is done (TocField's), in order of priority, and their priorities. */
    public final ArrayList<Runnable> tasks = new ArrayList<>();
    public final ArrayList<Integer> priorities = new ArrayList<>();
    /** The priority of a task queued with none in particular. */
    public int defaultPriority;

    /** Queues task behind those of the same or a lower priority. */
    public void enqueue(Runnable task, int priority) {
        int i = 0;
        while (i < priorities.size() && priorities.get(i) <= priority)
            i++;
        tasks.add(i, task);
        priorities.add(i, priority);
    }

    /** Starts a field's update: the field's run in a tree of its own (FieldBase.beginUpdate). */
    public static LayoutRun update(FieldBase field, LayoutDocument document) {
        return LayoutRun.insert(field, false, new LayoutRoot(document), null, false);
    }

    /** Takes a value into the root's document. */
    public void attach(ValueNode value) {
        value.document = document;
    }
}
