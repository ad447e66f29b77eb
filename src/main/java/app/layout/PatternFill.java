package app.layout;

import app.text.Brush;

import java.util.Objects;

/**
 * A pattern fill (category 4): a preset pattern drawn in a foreground colour over a background
 * colour. The foreground colour is the fill's first colour, the background its last.
 */
public class PatternFill extends FillBase {
    /** The preset pattern. */
    public int pattern;
    /** The colours of the pattern and of the ground; null while none is set. */
    public Properties foreColor;
    public Properties backColor;

    @Override
    public Properties getFirstColor() {
        return this.foreColor;
    }

    @Override
    public void setFirstColor(Properties color) {
        this.foreColor = color;
    }

    @Override
    public Properties getLastColor() {
        return this.backColor;
    }

    @Override
    public void setLastColor(Properties color) {
        this.backColor = color;
    }

    /** Both the pattern and the ground take the colour. */
    @Override
    public void applyColor(Properties color) {
        this.foreColor = color;
        this.backColor = color == null ? null : color.copy();
    }

    /** Colours of kind 5, which name theme colours, are replaced by the theme's colours. */
    @Override
    public void resolveThemeColors(Theme theme) {
        if (this.foreColor != null && this.foreColor.getTypeCode() == 5) {
            this.foreColor = ColorValue.fromColor(this.foreColor.toColor(theme));
        }
        if (this.backColor != null && this.backColor.getTypeCode() == 5) {
            this.backColor = ColorValue.fromColor(this.backColor.toColor(theme));
        }
    }

    /** The foreground colour in the drawing context; the empty colour while none is set. */
    @Override
    public app.text.ColorValue getColor(ByteArrays ctx) {
        if (this.foreColor == null) {
            return app.text.ColorValue.EMPTY;
        }
        return this.foreColor.resolve(ctx.getTheme(), ctx.colorMap);
    }

    /** Sets the transparency of both colours, as SolidFill does for its one colour. */
    @Override
    public void setTransparency(double value) {
        setTransparency(this.foreColor, value);
        setTransparency(this.backColor, value);
    }

    private static void setTransparency(Properties color, double value) {
        if (color != null) {
            color.setAlpha(value);
        }
    }

    /** The kind of a pattern fill is its preset pattern. */
    @Override
    public int getFillType() {
        return this.pattern;
    }

    @Override
    public int getCategory() {
        return 4;
    }

    @Override
    public FillBase duplicate() {
        PatternFill copy = new PatternFill();
        copy.pattern = this.pattern;
        copy.foreColor = this.foreColor == null ? null : this.foreColor.copy();
        copy.backColor = this.backColor == null ? null : this.backColor.copy();
        return copy;
    }

    /**
     * The drawing layer has no pattern brush, so the pattern is painted as its foreground colour.
     */
    @Override
    public Brush createBrush(ByteArrays ctx) {
        return new app.text.SolidFill(getColor(ctx));
    }

    @Override
    public boolean equals(Object obj) {
        if (!super.equals(obj)) {
            return false;
        }
        PatternFill other = (PatternFill) obj;
        return other.pattern == this.pattern && Objects.equals(other.foreColor, this.foreColor)
                && Objects.equals(other.backColor, this.backColor);
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ this.pattern ^ Objects.hashCode(this.foreColor) ^ Objects.hashCode(this.backColor);
    }
}
