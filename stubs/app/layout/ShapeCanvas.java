// Stand-in for the shape renderer (a renderer none of its users shows): the canvas a shape is rendered on.
package app.layout;

public class ShapeCanvas {
    public ShapeCanvas(Object document) {
    }
}
