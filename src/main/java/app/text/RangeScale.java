package app.text;

/**
 * Maps the low and high ends of a range to its start, middle, end and span.
 */
public abstract class RangeScale {
    public boolean flag;
    public int kind;

    public RangeScale(boolean flag, int kind) {
        this.flag = flag;
        this.kind = kind;
    }

    public abstract float start(float low, float high);

    public abstract float middle(float low, float high);

    public abstract float end(float low, float high);

    public abstract float span(float low, float high);
}
