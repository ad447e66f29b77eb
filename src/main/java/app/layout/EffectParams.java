package app.layout;

/** The settings of a blur of a shape (EffectRenderer): its radius and colour, as a picture's glow takes them (FillPaint). */
public class EffectParams {
    public GlowEffect settings = new GlowEffect();
}
