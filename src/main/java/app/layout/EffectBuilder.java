package app.layout;

/**
 * Builds an effect of a kind from an effect list.
 */
public interface EffectBuilder {
    Object create(EffectKind kind, EffectList effects);
}
