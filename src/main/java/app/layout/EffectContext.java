package app.layout;

/**
 * Holds the builder that effects are made with.
 */
public class EffectContext {
    public EffectBuilder builder;
}
