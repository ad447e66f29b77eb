package app.layout;

import app.text.ColorValue;
import app.text.ImageProcessor;

/**
 * One effect of a picture's effect list (FillPaint): how it changes one colour, how it changes the
 * picture, and its place in the order the effects are applied in.
 */
public abstract class PaintBase implements Effect {
    public Scope context;

    public PaintBase(Scope context) {
        this.context = context;
    }

    public abstract ColorValue mapColor(ColorValue color, SceneObject rootContext);

    public abstract void applyTo(ImageProcessor processor, int entityType, SceneObject rootContext);

    public abstract int getOrder();
}
