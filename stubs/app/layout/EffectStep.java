// Stand-in for the shape effect renderer (a renderer none of its users shows): one effect of a list applied to a group; it draws nothing and hands the group back.
package app.layout;

import app.text.ShapeGroup;

public class EffectStep {
    public final Object effect;
    public final EffectContext context;

    /** The effect is one of the effect list's kinds (shadow, glow, reflection, soft edge, blur, fill overlay, inner or preset shadow). */
    public EffectStep(Object effect, EffectContext context) {
        this.effect = effect;
        this.context = context;
    }

    public ShapeGroup apply(ShapeGroup group) {
        return group;
    }
}
