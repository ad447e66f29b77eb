package app.layout;

import app.text.Brush;

/**
 * How a drawing's area is filled (a gradient, a picture, a pattern, one colour or nothing): its
 * colours and the brush it paints with.
 */
public abstract class FillBase {
    public abstract Properties getFirstColor();

    public abstract void setFirstColor(Properties color);

    public abstract Properties getLastColor();

    public abstract void setLastColor(Properties color);

    /** Gives every colour of the fill the given colour. */
    public abstract void applyColor(Properties color);

    /** Replaces colours that refer to the theme by the theme's colours. */
    public abstract void resolveThemeColors(Theme theme);

    /** The fill's main colour as ARGB in the drawing context. */
    public abstract app.text.ColorValue getColor(ByteArrays ctx);

    /** The direction the fill runs in, in degrees. */
    public abstract double getAngle();

    public abstract void setTransparency(double value);

    /** The kind of the fill within its category (the shade of a gradient). */
    public abstract int getFillType();

    /** The category of fill: 1 for a gradient. */
    public abstract int getCategory();

    public abstract FillBase duplicate();

    /** The brush that paints the fill in the drawing context. */
    public abstract Brush createBrush(ByteArrays ctx);

    /** Fills of the same class; subclasses compare the rest. */
    @Override
    public boolean equals(Object obj) {
        return obj != null && obj.getClass() == getClass();
    }

    @Override
    public int hashCode() {
        return getCategory();
    }
}
