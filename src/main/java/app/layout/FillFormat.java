package app.layout;

import app.text.ColorValue;

/**
 * The fill format of a shape (attribute 4120): its mode (2 with no angle), angle, size and colour.
 */
public class FillFormat {
    public int mode;
    public int angle;
    public int size;
    public ColorValue color;

    /** Back to an empty fill. */
    public void reset() {
        mode = 0;
        angle = 0;
        size = 0;
        color = null;
    }

    public int getSize() {
        return size;
    }

    public ColorValue getColor() {
        return color;
    }
}
