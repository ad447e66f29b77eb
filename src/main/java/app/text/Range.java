package app.text;

/**
 * A run of code points from start to end (both included) that share value.
 */
public class Range {
    public final int start;
    public final int end;
    public final int value;

    public Range(int start, int end, int value) {
        this.start = start;
        this.end = end;
        this.value = value;
    }

    public boolean contains(int codePoint) {
        return codePoint >= this.start && codePoint <= this.end;
    }
}
