package app.layout;

/**
 * The border sides of a box that are drawn, in the order of its side order.
 */
public class BoxFilter {
    public final SideOrder sides;

    public BoxFilter(SideOrder sides) {
        this.sides = sides;
    }

    /** Whether some side has a border of some width. */
    public boolean hasContent() {
        for (int i = 0; i < this.sides.size(); i++) {
            BorderSpec side = this.sides.getSide(i);
            if (side != null && side.getWidth() > 0) {
                return true;
            }
        }
        return false;
    }
}
