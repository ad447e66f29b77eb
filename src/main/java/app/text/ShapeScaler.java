package app.text;

/** Scales a group about the origin by a scale added to its transform (EffectRenderer's reflection). */
public class ShapeScaler {
    /** after: the scale applies after the group's own transform, else before it. */
    public void scale(ShapeGroup group, float factor, boolean after) {
        // A transform of its own, as a copy of a group shares its original's.
        group.clipPath = group.clipPath == null ? new PathRecord() : group.clipPath.copy();
        group.clipPath.scaleWithOrder(factor, factor, after ? 1 : 0);
    }
}
