package app.layout;

import app.text.Brush;

/**
 * How a drawing's area is filled (a gradient, a picture, a pattern, one colour or nothing): its
 * colours and the brush it paints with.
 */
public abstract class FillBase {
    /**
     * The node the fill belongs to (a shape, or whatever else carries the fill); null while it
     * belongs to none. A fill that replaces another takes over its owner.
     */
    public Object owner;
    /** Whether the fill is drawn (StyleProperties.setFillVisible). */
    public boolean visible = true;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * The first colour of the fill; a fill without colours of its own (a picture) has none, and
     * the colour setters below leave it as it is.
     */
    public Properties getFirstColor() {
        return null;
    }

    public void setFirstColor(Properties color) {
        // A fill without colours of its own keeps none.
    }

    public Properties getLastColor() {
        return null;
    }

    public void setLastColor(Properties color) {
        // A fill without colours of its own keeps none.
    }

    /** Gives every colour of the fill the given colour. */
    public void applyColor(Properties color) {
        // A fill without colours of its own has none to change.
    }

    /** Gives every colour of the fill the given ARGB colour (through applyColor). */
    public void setColor(app.text.ColorValue color) {
        applyColor(ColorValue.fromColor(color));
    }

    /**
     * The fill's first colour as ARGB (its foreground colour), read without a theme, so theme
     * colours give what they were last resolved to; the empty colour when the fill has none.
     */
    public app.text.ColorValue getForeColor() {
        Properties color = getFirstColor();
        return color == null ? app.text.ColorValue.EMPTY : color.toColor(null);
    }

    /** Likewise the fill's last colour (its background colour). */
    public app.text.ColorValue getBackColor() {
        Properties color = getLastColor();
        return color == null ? app.text.ColorValue.EMPTY : color.toColor(null);
    }

    /** The fill's gradient stops as they are stored; a fill without stops gives null. */
    public DataPointRecord[] getDataPoints() {
        return null;
    }

    /** Replaces colours that refer to the theme by the theme's colours. */
    public void resolveThemeColors(Theme theme) {
        // A fill without colours of its own has none to resolve.
    }

    /** The fill's main colour as ARGB in the drawing context. */
    public abstract app.text.ColorValue getColor(ByteArrays ctx);

    /** The direction the fill runs in, in degrees; a fill that runs in no direction gives 0. */
    public double getAngle() {
        return 0.0;
    }

    /** The opacity of the fill, from 0 (clear) to 1; a fill without a transparency of its own is opaque. */
    public double getAlpha() {
        return 1.0;
    }

    /** The image bytes the fill paints with; a fill without a picture has none (null). */
    public byte[] getData() {
        return null;
    }

    public abstract void setTransparency(double value);

    /** The kind of the fill within its category (the shade of a gradient). */
    public abstract int getFillType();

    /** The category of fill: 1 for a gradient. */
    public abstract int getCategory();

    /** The type of the fill: its category (ObjectFactory keeps a fill of type 0). */
    public int getType() {
        return getCategory();
    }

    public abstract FillBase duplicate();

    /** The brush that paints the fill in the drawing context. */
    /** Gives the fill the shading (light rig) of its line; a fill without shading of its own keeps none. */
    public void setShading(LightRig shading) {
    }

    /** The fill as a style of one colour: its colour, unless the fill gives another. */
    public FillStyle getStyle(ByteArrays ctx) {
        return ScriptCodes.styleFor(getColor(ctx));
    }

    /** The scale the fill is drawn at; 1 unless the fill keeps one of its own. */
    public double getScale() {
        return 1.0;
    }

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
