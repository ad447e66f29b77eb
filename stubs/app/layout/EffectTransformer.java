// Stand-in for the shape effect renderer (a renderer none of its users shows): the 3D transform of a group; it hands the group back as it is.
package app.layout;

import app.text.ShapeGroup;
import app.text.Transform;

public final class EffectTransformer {
    private EffectTransformer() {
    }

    public static ShapeGroup apply(ShapeGroup group, Transform transform, Theme theme) {
        return group;
    }
}
