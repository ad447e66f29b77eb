package app.layout;

/** The settings of a glow round a shape (EffectRenderer; DrawingML a:glow): its colour and radius. */
public class GlowParams {
    public Properties fill;
    public double size;
}
