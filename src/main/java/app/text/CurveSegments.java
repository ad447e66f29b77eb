package app.text;

/**
 * A chain of quadratic segments, each held as three packed points (x as float bits in the low 32
 * bits, y in the high 32 bits): start, control and end.
 */
public class CurveSegments {
    private long[] points = new long[12];
    private int count;
    /** How far from the curve's open end a point still counts as on it; 0 unless set. */
    public float tolerance;

    public CurveSegments() {
    }

    public int size() {
        return this.count;
    }

    public void clear() {
        this.count = 0;
    }

    /** Component 0 is the start, 1 the control point and 2 the end of segment index. */
    public long component(int index, int component) {
        if (index < 0 || index >= this.count || component < 0 || component > 2) {
            throw new IndexOutOfBoundsException("index");
        }
        return this.points[index * 3 + component];
    }

    /** Replaces segment index, or adds one when index is the size. */
    public void set(int index, long start, long control, long end) {
        if (index < 0 || index > this.count) {
            throw new IndexOutOfBoundsException("index");
        }
        if (index == this.count) {
            if (this.points.length < (this.count + 1) * 3) {
                long[] grown = new long[this.points.length * 2];
                System.arraycopy(this.points, 0, grown, 0, this.count * 3);
                this.points = grown;
            }
            this.count++;
        }
        this.points[index * 3] = start;
        this.points[index * 3 + 1] = control;
        this.points[index * 3 + 2] = end;
    }

    /** Adds a copy of segment index of source. */
    public void append(CurveSegments source, int index) {
        set(this.count, source.component(index, 0), source.component(index, 1), source.component(index, 2));
    }

    /** The end point of segment index. */
    public long coordA(int index) {
        return component(index, 2);
    }

    /** The start point of segment index. */
    public long coordB(int index) {
        return component(index, 0);
    }

    /** The control point of segment index. */
    public long coordC(int index) {
        return component(index, 1);
    }

    public float threshold() {
        return this.tolerance;
    }
}
