package app.layout;

import app.text.Bounds;

/**
 * A node that carries style data and style flags, which can be copied from another such node; a
 * shape also reports its 3D settings through it.
 */
public interface StyleVisitor extends DiagramShapes {
    Object getStyleData();

    void setStyleData(Object data);

    int getStyleFlags();

    void setStyleFlags(int flags);

    /** Whether the shape is drawn in 3D. */
    boolean isEnabled();

    /** How the 3D shape is rendered; mode 2 draws no solid. */
    int getMode();

    /** The extrusion depth behind the shape, in EMU. */
    int getOffsetX();

    Object getProperty(int key);

    /** The rotation about the x axis, in 16.16 degrees. */
    int getScaleX();

    /** The rotation about the y axis, in 16.16 degrees. */
    int getScaleY();

    /** Whether the 3D shape is drawn in parallel projection rather than in perspective. */
    boolean isFlipped();

    /** The projection origin as a 16.16 fraction of the width from the centre. */
    int getAnchorX();

    /** The projection origin as a 16.16 fraction of the height from the centre. */
    int getAnchorY();

    Bounds getBounds();

    /** As a field: whether its result is out of date, and bringing it up to date (StyleContext.updateFields). */
    boolean needsUpdate();

    void updateFields();

    /** The shape's image (StyleWriter): whether it keeps image bytes, the image, and its picture fill. */
    boolean hasImageData();

    ImageData getImage();

    FillBase getPictureFill();
}
