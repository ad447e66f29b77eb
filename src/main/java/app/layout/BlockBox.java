package app.layout;

/**
 * A box that shows the lines of a line layout (element type 32).
 */
public abstract class BlockBox extends LayoutPart {
    /** The line layout (a LineLayout) whose lines the box shows. */
    public ValueNode lineLayout;

    @Override
    public int getElementType() {
        return 32;
    }
}
