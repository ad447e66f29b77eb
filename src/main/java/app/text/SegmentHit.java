package app.text;

/**
 * Where a line crosses a curve segment: hit when it does, at count points. times holds the points
 * (long[]) and values the curve parameters (float[]); firstInside and secondInside tell whether
 * each point lies between the line's end points.
 */
public class SegmentHit {
    public final boolean hit;
    public final boolean firstInside;
    public final boolean secondInside;
    public final int count;
    public final Object times;
    public final Object values;

    public SegmentHit(boolean hit, boolean firstInside, boolean secondInside, int count, Object times, Object values) {
        this.hit = hit;
        this.firstInside = firstInside;
        this.secondInside = secondInside;
        this.count = count;
        this.times = times;
        this.values = values;
    }
}
