/*
 * A plain holder of a shape's geometry, fill, line, shadow, wrapping and cropping settings, with a
 * copy method built on Object.clone.
 */
package app.layout;

import app.text.ColorValue;
import app.text.Response;

public final class ShapeProperties implements Cloneable {
    /**
     * The timestamps start at 0, and the other numeric fields take Java's zero default, so opacity
     * and scale are 0 until set.
     */
    public long createdAt=0, modifiedAt=0;

    public float left;
    public float top;
    public float width;
    public float height;
    public float rotation;
    public float skewX, skewY, scaleX, scaleY;

    public int colorIndex;
    public boolean visible;

    /**
     * Each new instance gets its own Response and ColorValue objects; copy is what makes two
     * instances share them.
     */
    public Response fillPaint = new Response();
    public float opacity;
    public boolean fillEnabled;

    public ColorValue anchorPoint = new ColorValue(0);
    public ColorValue anchorOffset = new ColorValue(0);

    public int lineStyle;

    public float strokeWidth;

    public float dashOffset;

    public Response linePaint = new Response();

    public float spacing;
    public float offsetX;
    public float offsetY;

    public int zIndex;
    /** Whether the shape has a bevel of its own, of type zIndex (BevelShapeElement). */
    public boolean flipped;

    public boolean hasStartArrow;

    public boolean hasEndArrow;

    public Response shadowPaint = new Response();

    public float shadowDepth;

    public boolean shadowed;

    public boolean behindText;
    public float cropLeft;
    public float cropTop;
    public boolean wrapped;
    public boolean locked;
    public int textMode;
    public double timestamp;

    public int blendMode;

    /** Produces a shallow copy */
    public final ShapeProperties copy() {
        // Because the clone is shallow, the three paints and both anchor values are the same
        // objects in both instances, so changing one through the copy also changes the original.
        // Assign new instances to separate them.
        try {
            return (ShapeProperties) super.clone();
        } catch (CloneNotSupportedException e) {
            // This cannot occur, since the class implements Cloneable.
            throw new IllegalStateException(e);	// should never happen
        }
    }


}
