package app.text;

/**
 * The shape of a gradient: how it spans the area between two points and how it is placed in a
 * bounding box.
 */
public abstract class GradientGeometry {
    /**
     * The segment running from the first point to the second (each packed with
     * UnitConverter.pack), coloured from start to end.
     */
    public abstract GradientSegment createSegment(long from, long to, ColorValue start, ColorValue end);

    /**
     * The transform that places the gradient in the bounds.
     */
    public abstract PathRecord buildMatrix(Bounds bounds);
}
