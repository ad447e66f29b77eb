package app.text;

/**
 * A layer of drawn content gathered in a group. fill starts the layer afresh: the group is
 * emptied and the colour becomes the one its area is taken to hold.
 */
public final class MaskShape {
    public final ShapeGroup group = new ShapeGroup();
    public ColorValue color = ColorValue.EMPTY;

    public void fill(ColorValue color) {
        this.group.clear();
        this.color = color;
    }
}
