package app.layout;

/** The settings of an effect EffectRenderer takes and draws nothing for (its type 7). */
public class ShadowParams {
}
