package app.layout;

/**
 * One border of a paragraph, cell or page: its line style (0 none, 1 to 27 the line kinds, 64
 * and above the art borders), width and distance from the text in points, colour, and whether
 * it is drawn as a frame or with a shadow.
 */
public class BorderProps {
    public int style;
    public double width;
    public int colorIndex;
    public double space;
    public boolean frame;
    public boolean shadow;

    /** True for an art border, one drawn with pictures rather than lines. */
    public boolean isArtBorder() {
        return this.style >= 64;
    }

    public int getStyle() {
        return this.style;
    }

    public double getWidth() {
        return this.width;
    }

    public int getColorIndex() {
        return this.colorIndex;
    }

    public double getSpace() {
        return this.space;
    }

    public boolean hasFrame() {
        return this.frame;
    }

    public boolean hasShadow() {
        return this.shadow;
    }

    /** True when the border has a line style, so it is drawn. */
    public boolean isVisible() {
        return this.style != 0;
    }
}
