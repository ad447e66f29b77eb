package app.layout;

import app.text.Brush;

import java.util.Objects;

/**
 * A fill of one colour (category 5), as a drawing describes it; it paints with an app.text
 * SolidFill of the colour resolved in the drawing context.
 */
public class SolidFill extends FillBase {
    /** The colour; null while none is set. */
    public Properties color;

    public SolidFill() {
    }

    public SolidFill(Properties color) {
        this.color = color;
    }

    @Override
    public Properties getFirstColor() {
        return this.color;
    }

    @Override
    public void setFirstColor(Properties color) {
        this.color = color;
    }

    @Override
    public Properties getLastColor() {
        return this.color;
    }

    @Override
    public void setLastColor(Properties color) {
        this.color = color;
    }

    @Override
    public void applyColor(Properties color) {
        this.color = color;
    }

    /** A colour of kind 5, which names a theme colour, is replaced by the theme's colour. */
    @Override
    public void resolveThemeColors(Theme theme) {
        if (this.color != null && this.color.getTypeCode() == 5) {
            this.color = ColorValue.fromColor(this.color.toColor(theme));
        }
    }

    /** The colour in the drawing context; the empty colour while none is set. */
    @Override
    public app.text.ColorValue getColor(ByteArrays ctx) {
        if (this.color == null) {
            return app.text.ColorValue.EMPTY;
        }
        return this.color.resolve(ctx.getTheme(), ctx.colorMap);
    }

    /** Sets the colour's transparency (Properties.setAlpha). */
    @Override
    public void setTransparency(double value) {
        if (this.color != null) {
            this.color.setAlpha(value);
        }
    }

    /** A solid fill has one kind only. */
    @Override
    public int getFillType() {
        return 0;
    }

    @Override
    public int getCategory() {
        return 5;
    }

    /** A copy with a copy of the colour. */
    @Override
    public FillBase duplicate() {
        return new SolidFill(this.color == null ? null : this.color.copy());
    }

    @Override
    public Brush createBrush(ByteArrays ctx) {
        return new app.text.SolidFill(getColor(ctx));
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj) && Objects.equals(this.color, ((SolidFill) obj).color);
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ Objects.hashCode(this.color);
    }

    /** The colour as set; null while none is (PropertyAccessor). */
    public Properties getColor() {
        return this.color;
    }
}
