package app.layout;

import app.text.PackedSize;

/**
 * A box that shows the lines of a line layout (element type 32).
 */
public abstract class BlockBox extends LayoutPart {
    /** The line layout (a LineLayout) whose lines the box shows. */
    public ValueNode lineLayout;
    /** The text style of the box's lines, its height (in thousandths of a point), whether it is an inline or a table frame, and the box it continues as on another page (null for none). */
    public TextStyle textStyle = new TextStyle();
    public int height;
    public boolean inlineFrame;
    public boolean tableFrame;
    public BlockBox partner;
    /** The format of the element the box shows (its shading). */
    public FormatInfo element = new FormatInfo();

    /** The nearest block box before this one among its siblings; null when there is none. */
    public static BlockBox findPrevious(BlockBox box) {
        LayoutNode node = box.previousSibling;
        while (node != null && !(node instanceof BlockBox)) {
            node = node.previousSibling;
        }
        return (BlockBox) node;
    }

    /** The box's width (upper 32 bits) and height (lower 32 bits), packed. */
    public long getPackedSize() {
        return PackedSize.pack(height, getContentWidth());
    }

    public TextStyle getTextStyle() {
        return textStyle;
    }

    public boolean isInlineFrame() {
        return inlineFrame;
    }

    public boolean isTableFrame() {
        return tableFrame;
    }

    /** The box that stands for this one: its partner, else itself. */
    public BlockBox getPartner() {
        return partner != null ? partner : this;
    }

    @Override
    public int getElementType() {
        return 32;
    }

    /** The container whose boxes DocUtils.walkShapeTree walks from this box's first one: its parent. */
    public LayoutContainer getContainer() {
        return getParent();
    }

    /** What the layout engine keeps for the box (its style and layout; a stand-in). */
    public final BoxLayoutData layoutData = new BoxLayoutData();

    public BoxLayoutData getStyleInfo() {
        return layoutData;
    }

    public BoxLayoutData getLayout() {
        return layoutData;
    }

    /** The block's first inline child; null when it has none. */
    public InlineBox firstInline() {
        return InlineBox.inlineFrom(firstChild);
    }

    /** How far the box's lines are moved down (a negative offset moves none; LayoutCalculator). */
    public int offset;

    /** The format of the element whose lines the box shows. */
    public FormatInfo getParagraphFormat() {
        return element;
    }

    /** The height of the box's lines. */
    public static int getContentHeight(BlockBox box) {
        return box.height;
    }

    public boolean isRotated() {
        return textStyle.isRotated();
    }
}
