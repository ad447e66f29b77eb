package app.layout;

/**
 * A block of the layout tree (element type 8).
 */
public abstract class BlockNode extends LayoutPart {
    /** The box laid out for the block; null while the block has none. */
    public LayoutNode layout;
    /** The section's properties (a SectionProperties). */
    public Object properties;
    /** The spacing the block carries, and the holder of the block's reference; null when none. */
    public Spacing spacing;
    public Object holder;

    public boolean isDetached() {
        return !isAttached();
    }
    /** The parts laid out after and before the block's own row; null where there are none. */
    public LayoutNode trailing;
    public LayoutNode leading;

    @Override
    public int getElementType() {
        return 8;
    }

    /** How many blocks enclose this one. */
    public int getNestLevel() {
        int level = 0;
        for (LayoutContainer p = getParent(); p != null; p = p.getParent()) {
            if (p.getElementType() == 8)
                level++;
        }
        return level;
    }

    /** A block without children has no content of its own. */
    public boolean isEmptyBlock() {
        return isEmpty();
    }

    /** The grid the block belongs to, whether the blocks beside it stand apart (spacing between them), and its left padding. */
    public Calendar calendar;
    public boolean spaced;
    public int leftPadding;

    public int getLeftPadding() {
        return leftPadding;
    }

    public int getWidth() {
        return getContentWidth();
    }

    /** The block's height, as getDimensions packs it beside the width. */
    public int getHeight() {
        return getTrailingSpace();
    }

    /** Whether parts are laid out after the block's own row. */
    public boolean hasTrailingSpace() {
        return trailing != null;
    }

    /** The block's measured height (LayoutCalculator measures it again when its rotation changes). */
    public int height;

    /** Whether the block's text runs rotated, and whether its width is fixed; the code sets neither for a block. */
    public boolean isRotated() {
        return false;
    }

    public boolean hasFixedWidth() {
        return false;
    }
}
