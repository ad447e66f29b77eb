package app.layout;

import app.text.ShapeGroup;

/**
 * A shape built for a legend key or a data point: the group that draws it, its width and height,
 * and the kind of shape (0 a plain drawing shape, 3 a connector).
 */
public class ShapeResult {
    public ShapeGroup group;
    public float width;
    public float height;
    public int kind;

    public ShapeResult(ShapeGroup group, float width, float height, int kind) {
        this.group = group;
        this.width = width;
        this.height = height;
        this.kind = kind;
    }
}
