// Stand-in for the shape effect renderer (a renderer none of its users shows): one effect of a list applied to a group; it draws nothing and hands the group back.
package app.layout;

import app.text.ShapeGroup;

public class EffectStep {
    public final Object effect;
    public final EffectContext context;

    public EffectStep(ShadowEffect effect, EffectContext context) {
        this((Object) effect, context);
    }

    public EffectStep(GlowEffect effect, EffectContext context) {
        this((Object) effect, context);
    }

    public EffectStep(ReflectionEffect effect, EffectContext context) {
        this((Object) effect, context);
    }

    public EffectStep(SoftEdgeEffect effect, EffectContext context) {
        this((Object) effect, context);
    }

    public EffectStep(BlurEffect effect, EffectContext context) {
        this((Object) effect, context);
    }

    public EffectStep(FillOverlayEffect effect, EffectContext context) {
        this((Object) effect, context);
    }

    public EffectStep(InnerShadowEffect effect, EffectContext context) {
        this((Object) effect, context);
    }

    public EffectStep(PresetShadowEffect effect, EffectContext context) {
        this((Object) effect, context);
    }

    private EffectStep(Object effect, EffectContext context) {
        this.effect = effect;
        this.context = context;
    }

    public ShapeGroup apply(ShapeGroup group) {
        return group;
    }
}
