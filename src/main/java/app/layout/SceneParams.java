package app.layout;

/** The settings of a preset shadow (EffectRenderer; DrawingML a:prstShdw): the preset, its colour, direction and distance. */
public class SceneParams {
    public int preset;
    public Properties fill;
    public ArcAngle direction = new ArcAngle();
    public double distance;
}
