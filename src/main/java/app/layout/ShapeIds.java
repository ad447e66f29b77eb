package app.layout;

/**
 * The ids VML markup gives drawing shapes.
 */
public final class ShapeIds {
    private ShapeIds() {
    }

    /** The generated id of the shape, from its shape id: "_x0000_s1026" for 1026. */
    public static String shapeId(DrawingShape shape) {
        return "_x0000_s" + shape.shapeId;
    }
}
