package app.layout;

/**
 * A section of the layout tree (element type 1); positions are translated relative to it.
 */
public abstract class Section extends LayoutContainer {
    @Override
    public int getElementType() {
        return 1;
    }
}
