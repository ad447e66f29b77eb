package app.layout;

/** A shape's fill properties: the fill it has, null when none is set. */
public class FillProps {
    public FillBase fill;

    /** The fill's category (FillBase.getCategory), 3 (no fill) when none is set. */
    public int getType() {
        return fill == null ? 3 : fill.getCategory();
    }

    public FillProps copy() {
        FillProps copy = new FillProps();
        copy.fill = fill == null ? null : fill.duplicate();
        return copy;
    }
}
