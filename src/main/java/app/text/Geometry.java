package app.text;

import java.util.ArrayList;

/**
 * The copies an effect draws of a shape (a shadow, a glow): their colours, and the offset, scale
 * and shear that place them about an anchor of the shape's bounds.
 */
public class Geometry {
    public int mode;
    public ArrayList<ColorValue> colors = new ArrayList<ColorValue>();
    public Offset offsetX = new Offset();
    public Offset offsetY = new Offset();
    public double scaleX = 1;
    public double scaleY = 1;
    public double shearX;
    public double shearY;
    public double anchorX;
    public double anchorY;
    public double originX;
    public double originY;

    /** The step in points between the shape and its copies along one axis. */
    public static final class Offset {
        public double value;

        public void setValue(double value) {
            this.value = value;
        }
    }

    /** The x offset of copy n (0 the first), n + 1 steps away from the shape (worked out from ShapeOutline, whose copy 0 lies one offset away). */
    public double getTranslateX(int n) {
        return offsetX.value * (n + 1);
    }

    public double getTranslateY(int n) {
        return offsetY.value * (n + 1);
    }
}
