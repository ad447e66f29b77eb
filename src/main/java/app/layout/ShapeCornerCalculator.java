package app.layout;

import app.text.Bounds;

/**
 * Mirrors bounds inside a frame.
 */
public abstract class ShapeCornerCalculator {
    public abstract Bounds mirrorPoints(Bounds bounds, Bounds offset);

    /**
     * Mirrors bounds left to right inside the frame given by offset; the vertical position stays.
     */
    public static Bounds flipHorizontal(Bounds bounds, Bounds offset) {
        float x = offset.x + offset.width - (bounds.x - offset.x) - bounds.width;
        return new Bounds(x, bounds.y, bounds.width, bounds.height);
    }

    /**
     * Mirrors bounds top to bottom inside the frame given by offset; the horizontal position stays.
     */
    public static Bounds flipVertical(Bounds bounds, Bounds offset) {
        float y = offset.y + offset.height - (bounds.y - offset.y) - bounds.height;
        return new Bounds(bounds.x, y, bounds.width, bounds.height);
    }
}
