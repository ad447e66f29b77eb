// Stand-in for the shape effect renderer (a renderer none of its users shows): extrusion rendering (see Renderer3D).
package app.layout;

public class ExtrusionRenderer extends Renderer3D {
    public ExtrusionRenderer(EffectProperties properties, int unitScale, boolean flag) {
    }
}
