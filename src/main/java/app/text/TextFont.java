package app.text;

/**
 * A font selected for drawing text: the font and its size in drawing units, with the style of the
 * logical font it was made from. Escapement and orientation are in tenths of a degree,
 * counterclockwise; width 0 lets the width follow the height.
 */
public final class TextFont {
    public final FontContext context;
    public final float size;
    public int width;
    public int escapement;
    public int orientation;
    public boolean underline;
    public boolean strikeout;

    public TextFont(FontContext context, float size) {
        this.context = context;
        this.size = size;
    }

    /** The distance from the top of the ascent to the bottom of the descent at this size. */
    public float height() {
        if (this.context.scale <= 0 || this.context.metrics.ascent - this.context.metrics.descent <= 0) {
            return this.size;
        }
        return (float) ((this.context.metrics.ascent - this.context.metrics.descent) * this.size / this.context.scale);
    }

    /** The ascent above the baseline at this size. */
    public float ascent() {
        if (this.context.scale <= 0) {
            return this.size;
        }
        return (float) (this.context.metrics.ascent * this.size / this.context.scale);
    }

    /** A length at this size in the font's design units. */
    public float toFontUnits(float length) {
        return (float) (length * this.context.scale / this.size);
    }

    /**
     * True when the advances follow the scale of the output: only a font whose width follows its
     * height is stretched with it.
     */
    public boolean scaleWidths() {
        return this.width == 0;
    }
}
