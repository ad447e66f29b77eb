package app.layout;

/** A theme effect style: the effect list and the 3D scene a style's effect reference gives a shape. */
public class EffectStyle {
    public EffectList effects;
    public Scene3D scene;
}
