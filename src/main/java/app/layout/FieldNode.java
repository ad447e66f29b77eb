/*
 * A layout node of type 11 holding text, a start, a length and packed flags. Its deprecated size
 * accessors map width onto length and height onto outlineLevel. The static helpers give a laid-out
 * node's page number and the item a section field reads its section from.
 */
package app.layout;

public final class FieldNode extends Node2 implements Measurable, Adjustable
{

    public FieldNode(CompositeNode document)
    {
        super(document);
        // Takes its length from the document; the other fields keep their defaults: text "",
        // outlineLevel 2, flags 0.
        this.length = document.getDefaultLength();
    }

    public FieldNode(CompositeNode document, int length, String text, int start)
    {
        super(document);
        this.length = length;
        this.text = text;
        this.start = start;
        // With flags 0, isDirty is false and getFieldType is -1 until flags change.
        this.flags = 0;
    }

    public FieldNode(CompositeNode document, int length, String text, int start, int flags)
    {
        super(document);
        this.length = length;
        this.text = text;
        this.start = start;
        this.flags = flags;
    }

    @Override
    public final boolean accept(FlaggedNode visitor)
    {
        return Node2.continueVisit(visitor.visitImageI(this));
    }

    @Override
    public final int getNodeType()
    {
        return 11;
    }

    /**
     * Always reports -1, and onLayout ignores its argument.
     */
    @Override
    @Deprecated
    public final int getBaselineOffset()
    {
        return -1;
    }

    @Override
    @Deprecated
    public final void onLayout(int value)
    {
    }

    @Override
    @Deprecated
    public final void setWidth(int length)
    {
        this.length = length;
    }

    @Override
    @Deprecated
    public final int getWidth()
    {
        return this.length;
    }

    @Override
    @Deprecated
    public final int getHeight()
    {
        return this.outlineLevel;
    }

    @Override
    @Deprecated
    public final void setHeight(int level)
    {
        this.outlineLevel = level;
    }

    public final boolean isDirty()
    {
        // Bit 15 of flags marks the node dirty.
        return (this.flags & '耀') == 32768;
    }

    public final int getFieldType()
    {
        // Bits 8 to 14 hold the type plus one, so flags 0x0300 give 2 and flags 0 give -1.
        return ((this.flags & '\u7f00') >> 8) - 1;
    }

    /** The number of the page a laid-out node stands on, counted from 1 in its root's pages; -1 when it stands on none. */
    public static int getPageNumber(LayoutNode node)
    {
        Section page = node.findSection();
        int index = page == null || node.getRoot() == null ? -1 : node.getRoot().getPagination().pages.indexOf(page);
        return index < 0 ? -1 : index + 1;
    }

    /** The layout item a section field (CascadeResolver) reads its section from: the field's own node. */
    public static Base findTarget(NodeInfo node)
    {
        return node;
    }

    public String text = "";
    public int outlineLevel = 2;
    public int length;
    public int start;
    public int flags;
}
