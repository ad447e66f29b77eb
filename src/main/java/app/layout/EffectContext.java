package app.layout;

import app.text.Bounds;
import app.text.Transform;

/**
 * Holds the builder that effects are made with, and what a shape's effects are drawn for: the
 * drawing document, the bounds of the drawn content, the unit scale, the shape's 3D settings and
 * whether the shape sits inline.
 */
public class EffectContext {
    public EffectBuilder builder;
    public DrawingDocument source;
    public Bounds bounds;
    public int unitScale;
    /** The shape's 3D settings; null when it has none. */
    public EffectProperties effects;
    public boolean inline;
    /** Set once an effect has drawn outside the content, so the layers are put together apart. */
    public boolean expanded;
    /** The transform the content is drawn under; null for none. */
    public Transform transform;

    public EffectContext() {
    }

    public EffectContext(DrawingDocument source, Bounds bounds, int unitScale, EffectProperties effects, boolean inline) {
        this.source = source;
        this.bounds = bounds;
        this.unitScale = unitScale;
        this.effects = effects;
        this.inline = inline;
    }

    /** The document the drawing belongs to. */
    public Document getDocument() {
        return (Document) source.owner;
    }

    public Transform getTransform() {
        return transform;
    }
}
