package app.layout;

/**
 * A layout node of element type 2 that belongs to a group: children moved between two nodes of the
 * same group keep their place in the chain.
 */
public abstract class LayoutNode2 extends LayoutContainer {
    public Object group;

    @Override
    public int getElementType() {
        return 2;
    }
}
