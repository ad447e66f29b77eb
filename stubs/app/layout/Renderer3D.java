// Stand-in for the shape effect renderer (a renderer none of its users shows): the 3D (bevel or extrusion) rendering of a group; it hands the group back as it is.
package app.layout;

import app.text.ShapeGroup;

public abstract class Renderer3D {
    public ShapeGroup render(ShapeGroup group, boolean hasShapes) {
        return group;
    }
}
