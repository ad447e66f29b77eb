package app.layout;

/**
 * Minimum begins above every finite float, so any finite value is lower.
 */
public final class Extent {

    /**
     * Starts at {@link Float#POSITIVE_INFINITY}.
     */
    public float minimum = Float.POSITIVE_INFINITY;

    public int count;
}
