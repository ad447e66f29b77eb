// Stand-in for the shape renderer (a renderer none of its users shows): the canvas a shape is rendered on.
package app.layout;

import java.util.ArrayList;

public class ShapeCanvas {
    /** The size of the canvas, its origin (packed x and y) and the shapes put on it under their parents. */
    public double width;
    public double height;
    public long origin;
    public final Object root = new Object();
    public final ArrayList<DrawingShape> shapes = new ArrayList<>();

    public ShapeCanvas(Object document) {
    }

    public void setSize(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public void setOrigin(long origin) {
        this.origin = origin;
    }

    public void addShape(DrawingShape shape, Object parent) {
        this.shapes.add(shape);
    }
}
