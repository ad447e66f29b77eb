package app.layout;

import app.core.ArrayUtil;
import app.text.ObjectStack;
import java.util.ArrayList;

/**
 * Provides a base implementation for field visitors.
 */
public abstract class NodeVisitor2 extends FlaggedNode {
	public FieldBegin currentNode;
	public FieldStart currentParent;
	public FlagNode currentContext;
	public FieldBase result;
	/**
	 * Holds the field starts and begins this visitor accepted, newest on top. A flag node pops at
	 * most one of each.
	 */
	public ObjectStack<Node2> pending = new ObjectStack<Node2>(); // (FieldStart | FieldBegin)
	
	/** Holds the pending state saved by visitSectionStart. */
    public FieldBegin savedNode;
	/** Holds the pending state saved by visitSectionStart. */
    public FieldStart savedParent;
	/** Holds the pending state saved by visitSectionStart. */
    public FlagNode savedContext;
	/** Holds the pending state saved by visitSectionStart. */
    public FieldBase savedResult;
    /** Holds the pending state saved by visitSectionStart. */
    public ObjectStack<Node2> savedPending = new ObjectStack<Node2>();

    /**
     * Searched with binarySearch, so it must be sorted ascending whenever matchAll is false.
     */
    public int[] ranges;
    public boolean matchAll;

    public static ArrayList<FieldBase> collect(
        Node2 node, boolean ascending, int... offsets) {

        ChildContainer ss = new ChildContainer(ascending, offsets);
        ss.acceptNode(node);
        return ss.children;
    }
    
    public static final class StateGuard extends StateGuardBase
    {
        public NodeVisitor2 owner;
        
        public StateGuard(ElementScope node, NodeVisitor2 owner)
        {
            super(node);
            this.owner = owner;
        }
        
        @Override
        public final void onEnter()
        {
            // onEnter and onExit both accept the same node, so the guarded node is visited once on
            // entry and again on exit.
            this.owner.acceptNode(this.getNode());
        }

        @Override
        public final void onExit()
        {
            this.owner.acceptNode(this.getNode());
        }
    }
    
    public final void runTask(ElementScope node)
    {
        StateGuardBase run = new StateGuard(node, this);
        run.run();
    }

    /**
     * Creates a new instance of this class.
     * @param offsets The field ids to process; all fields are processed when
     * none are given.
     */
    public NodeVisitor2(int... offsets)
    {
        super(0, null);
        this.ranges = offsets;
        // A null or empty offsets array makes every field match.
        this.matchAll = offsets == null || offsets.length == 0;
    }
    
    public abstract void processField();

//#region Helper Methods

    public final Node2 popMatching(int itemType) {
        // See if the top item in the collection matches the search item type.
        if (this.pending.size() > 0) {
            // Only the top item is examined. A top of another kind stays on the stack and null is
            // returned.
            Node2 top = this.pending.peek();
            if (top != null && top.getNodeType() == itemType) {
                return this.pending.pop();
            }
        }

        return null;
    }

    public final void acceptNode(Node2 node)
    {
        try {
            node.accept(this);
        } catch (Exception t) {
            // Checked exceptions from accept are wrapped so the visitor methods can keep their
            // signatures.
            throw new RuntimeException(t);
        }
    }

    public final void acceptAll(ArrayList<Node2> items) {

        for (Node2 node : items) {
            this.acceptNode(node);
        }
    }

    public final FieldBase buildResult() {
        // Built at most once per field and cleared after processField, so repeated calls during
        // one field return the same object.
        if (this.result == null) {
            this.result = DocUtils.createElement(
                this.currentNode, this.currentParent, this.currentContext);
        }

        return this.result;
    }

    /**
     * Tests whether there are any active field records pending for closure.
     */
    public final boolean hasPending() {
        return this.pending.size() > 0;
    }

//#endregion

//#region Field Management Methods

    @Override
    public int visitFieldK(FieldStart node) {
        if (node.accepts(this)) {
            this.pending.push(node);
        }

        return 0;
    }

    @Override
    public int visitGroupL(FieldBegin node) {

        if (node.accepts(this)) {
            this.pending.push(node);
        }

        return 0;
    }

    @Override
    public int visitTableJ(FlagNode node) {

        if (!node.accepts(this)) {
            return 0;
        }

        // Attempt to find the closest field start mark.
        FieldStart level2 = (FieldStart)this.popMatching(23);
        if (level2 != null && level2.isHidden()) {
            level2 = null;
        }

        // Attempt to find the closest field begin mark.
        FieldBegin level3 = (FieldBegin)this.popMatching(22);
        // With no begin there is nothing to close. Any start popped above is already discarded and
        // is not pushed back.
        if (level3 == null) {
            return 0;
        }

        // If the field is valid and the nesting level is correct, process
        // the field.
        if (level3.isHidden() == false &&
            node.isHidden() == false &&
            level3.getLevel() == node.getLevel() &&
            (level2 == null || level3.getLevel() == level2.getLevel()) &&
            (this.matchAll || ArrayUtil.binarySearch(
            this.ranges, level3.fieldType, 0, this.ranges.length) != -1)) {

            // Process the field begin and end nodes.
            this.currentNode = level3;
            this.currentParent = level2;
            this.currentContext = node;

            // The current fields are set only for the duration of processField and are null again
            // afterwards.
            this.processField();

            // Reset the state of this visitor.
            this.currentNode = null;
            this.currentParent = null;
            this.currentContext = null;
            this.result = null;
        }

        return 0;
    }

    @Override
    public int visitListM(Footnote node) {

        // Save the pending state before processing the section.
        this.savedNode = this.currentNode;
        this.savedParent = this.currentParent;
        this.savedContext = this.currentContext;
        this.savedResult = this.result;
        // The stack object itself is saved and a new one is used inside the section, so marks
        // opened before the section cannot be closed by flags inside it. Only one level is kept,
        // so a nested section start overwrites the saved state.
        this.savedPending = this.pending;

        // Reset the current state to begin processing the section.
        this.currentNode = null;
        this.currentParent = null;
        this.currentContext = null;
        this.result = null;
        this.pending = new ObjectStack<Node2>();

        return 0;
    }

    @Override
    public int visitListN(Footnote node) {

        // Load the saved pending state and continue processing the document.
        this.currentNode = this.savedNode;
        this.currentParent = this.savedParent;
        this.currentContext = this.savedContext;
        this.result = this.savedResult;
        // An end with no matching start restores whatever the saved fields hold, initially nulls
        // and the empty stack created at construction.
        this.pending = this.savedPending;
        return 0;
    }

//#endregion
}
