package app.layout;

/**
 * Receives the effect built for it.
 */
public class EffectTarget {
    public Object result;
}
