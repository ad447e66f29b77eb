package app.layout;

/**
 * The list of effects an effect is built from.
 */
public class EffectList {
}
