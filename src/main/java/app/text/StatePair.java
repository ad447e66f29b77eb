package app.text;

/**
 * Two parts of a drawing state kept together, such as the base and user transforms or the clip
 * region and clip path.
 */
public final class StatePair {
    public final Object first;
    public final Object second;

    public StatePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
