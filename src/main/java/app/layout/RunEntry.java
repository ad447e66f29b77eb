package app.layout;

/**
 * A run of a rich string: count characters from start that share one style.
 */
public final class RunEntry {
    public int start;
    public int count;
    public Emitter style;

    public RunEntry(int start, int count, Emitter style) {
        this.start = start;
        this.count = count;
        this.style = style;
    }
}
