package app.layout;

import app.text.Brush;
import app.text.ColorValue;
import app.text.SolidFill;

/**
 * No fill (category 3): the area, or the stroke that has it, is not painted. A stroke with this
 * fill is hidden.
 */
public class EmptyFill extends FillBase {
    /** No colour: the empty colour. */
    @Override
    public ColorValue getColor(ByteArrays ctx) {
        return ColorValue.EMPTY;
    }

    @Override
    public void setTransparency(double value) {
        // Nothing is painted, so there is nothing to make transparent.
    }

    /** No fill has one kind only. */
    @Override
    public int getFillType() {
        return 0;
    }

    @Override
    public int getCategory() {
        return 3;
    }

    @Override
    public FillBase duplicate() {
        return new EmptyFill();
    }

    /** Paints nothing: a solid fill of the empty colour, as a picture fill without data gives. */
    @Override
    public Brush createBrush(ByteArrays ctx) {
        return new SolidFill(ColorValue.EMPTY);
    }
}
