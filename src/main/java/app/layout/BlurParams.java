package app.layout;

/** The settings of a shape's blurred picture (EffectRenderer's type 5): the blur radius. */
public class BlurParams {
    public double radius;
}
