package app.layout;

import app.text.ColorValue;

/**
 * How a shape's outline is drawn: whether it is drawn, its colour, weight and transparency, its
 * dash style, line join and end cap, and the arrowheads at its start and end (type, length and
 * width codes, type 0 for none).
 */
public class Stroke {
    public boolean visible = true;
    public ColorValue color = ColorValue.BLACK;
    /** The weight in points. */
    public double weight = 0.75;
    /** 0 for opaque up to 1 for fully transparent. */
    public double transparency;
    public int style;
    public int join;
    public int endCap;
    public int startArrowType;
    public int startArrowLength;
    public int startArrowWidth;
    public int endArrowType;
    public int endArrowLength;
    public int endArrowWidth;

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public ColorValue getColor() {
        return this.color;
    }

    public double getWeight() {
        return this.weight;
    }

    public double getTransparency() {
        return this.transparency;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setJoin(int join) {
        this.join = join;
    }

    public int getEndCap() {
        return this.endCap;
    }

    public int getStartArrowType() {
        return this.startArrowType;
    }

    public int getStartArrowLength() {
        return this.startArrowLength;
    }

    public int getStartArrowWidth() {
        return this.startArrowWidth;
    }

    public int getEndArrowType() {
        return this.endArrowType;
    }

    public int getEndArrowLength() {
        return this.endArrowLength;
    }

    public int getEndArrowWidth() {
        return this.endArrowWidth;
    }
}
