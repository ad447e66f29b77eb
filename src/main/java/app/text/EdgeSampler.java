package app.text;

/**
 * A quadratic segment in power form: the point at t is start·t² + control·t + end, each a packed
 * point (x low, y high). For the segment P0, P1, P2 that is P0 − 2·P1 + P2, 2·(P1 − P0) and P0.
 */
public class EdgeSampler {
    public final long start;
    public final long control;
    public final long end;

    public EdgeSampler(CurveSegments curve, int index) {
        long p0 = curve.component(index, 0);
        long p1 = curve.component(index, 1);
        long p2 = curve.component(index, 2);
        this.start = UnitConverter.pack(x(p0) - 2 * x(p1) + x(p2), y(p0) - 2 * y(p1) + y(p2));
        this.control = UnitConverter.pack(2 * (x(p1) - x(p0)), 2 * (y(p1) - y(p0)));
        this.end = p0;
    }

    public long pointAt(float t) {
        return UnitConverter.pack(x(this.start) * t * t + x(this.control) * t + x(this.end),
                y(this.start) * t * t + y(this.control) * t + y(this.end));
    }

    private static float x(long point) {
        return Float.intBitsToFloat((int) point);
    }

    private static float y(long point) {
        return ListUtil.highFloat(point);
    }
}
