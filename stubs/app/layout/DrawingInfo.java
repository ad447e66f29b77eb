// Stand-in for the drawing data the text layout engine keeps for a box (an engine none of its users shows).
// As a text box's layout (LayoutCalculator): its first part, its width, height and extent in thousandths, its render target and the shape built from it.
package app.layout;

public class DrawingInfo extends LayoutContainer {
    public final InlineBox box;
    public LayoutNode firstPart;
    public int width;
    public int height;
    public int extent;
    public RenderTarget target;
    public Object shape;

    public DrawingInfo(InlineBox box) {
        this.box = box;
    }

    /** The group the box's drawing is laid out in; none, as the engine lays nothing out. */
    public Object get() {
        return null;
    }

    @Override
    int getTrailingSpace() {
        return height;
    }

    @Override
    void setTrailingSpace(int value) {
        height = value;
    }

    @Override
    int getContentWidth() {
        return width;
    }

    @Override
    void setContentWidth(int value) {
        width = value;
    }

    @Override
    public boolean layout(int mode) {
        return false;
    }

    @Override
    public int getElementType() {
        return 0;
    }
}
