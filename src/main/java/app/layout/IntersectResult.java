package app.layout;

/**
 * Where two curve segments meet: valid when they do, with count parameters on each segment.
 * first holds the parameters on the first segment and second those on the other one.
 */
public class IntersectResult {
    public final boolean valid;
    public final int count;
    public final Object first;
    public final Object second;

    /** The parameters on the other segment come before those on the first one. */
    public IntersectResult(boolean valid, int count, Object second, Object first) {
        this.valid = valid;
        this.count = count;
        this.second = second;
        this.first = first;
    }
}
