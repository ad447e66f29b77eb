package app.text;

/**
 * A run of code points from start to end (both included) that share value.
 */
public class Range {
    public final int start;
    public final int end;
    public final int value;

    /** The area from (left, top), width by height (SectionLayout): its rows as the run, its width as the value. */
    public Range(int left, int top, int width, int height) {
        this(top, top + height - 1, width);
    }

    public Range(int start, int end, int value) {
        this.start = start;
        this.end = end;
        this.value = value;
    }

    public boolean contains(int codePoint) {
        return codePoint >= this.start && codePoint <= this.end;
    }
}
