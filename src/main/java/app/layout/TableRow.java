package app.layout;

/**
 * A row of a table in the layout tree (element type 16).
 */
public abstract class TableRow extends LayoutContainer {
    @Override
    public int getElementType() {
        return 16;
    }
}
