/*
 * A node of type 12 that carries an index and a value, with value starting at 2. The deprecated
 * size accessors map onto these fields: width reads and writes index, height reads and writes
 * value, the baseline offset is -1 and onLayout does nothing. Visiting calls visitImageH and
 * passes its answer through Node2.continueVisit.
 */
package app.layout;

public final class IndexedNode extends Node2 implements IndexedItem, Measurable, Adjustable {
    public int index;
    public int value;

    @Override
    public final int getNodeType() {
        return 12;
    }

    @Override
    public final boolean accept(FlaggedNode manager) {
        return Node2.continueVisit(manager.visitImageH(this));
    }

    @Override
    public final int getParentIndex() {
        return this.index;
    }

    @Override
    public final void setIndex(int index) {
        this.index = index;
    }

    public IndexedNode(ContextSettings context) {
        super(context);
        this.value = 2;
    }

    /** A node of the document node's document (a FieldContext's, as DocUtils.insertFieldBegin makes one). */
    public IndexedNode(CompositeNode document, int index) {
        this(document == null ? null : document.settings, index);
    }

    /**
     * Unlike the single-argument constructor, this one sets the index as well; both start value at
     * 2.
     */
    public IndexedNode(ContextSettings context, int index) {
        super(context);
        this.value = 2;
        this.index = index;
    }

    @Override
    @Deprecated
    public final void onLayout(int index) {
    }

    @Override
    @Deprecated
    public final int getWidth() {
        return this.index;
    }

    @Override
    @Deprecated
    public final void setWidth(int index) {
        this.index = index;
    }

    @Override
    @Deprecated
    public final int getHeight() {
        return this.value;
    }

    @Override
    @Deprecated
    public final void setHeight(int value) {
        this.value = value;
    }

    @Override
    @Deprecated
    public final int getBaselineOffset() {
        return -1;
    }
}
