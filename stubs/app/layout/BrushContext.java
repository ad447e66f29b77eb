// Stand-in for the shape renderer (a renderer none of its users shows): what a fill or outline is made for: the shape, the target, the colour map, the bounds and the transform.
package app.layout;

import app.text.Bounds;

public class BrushContext {
    public Bounds bounds;
    public float m11;
    public float m12;
    public float m21;

    public BrushContext(ShapeRenderer shape, RenderTarget target, ColorMap colors) {
    }
}
