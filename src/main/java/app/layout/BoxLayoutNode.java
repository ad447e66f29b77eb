package app.layout;

/**
 * A box of the layout tree held in a block's chain; BoxIterator walks them.
 */
public abstract class BoxLayoutNode extends LayoutContainer {
    /** The value the box lays out (a BoxValue). */
    public Object box;
}
