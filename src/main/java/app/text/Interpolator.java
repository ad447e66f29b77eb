package app.text;

/**
 * Walks the straight line between two packed points by distance from the first.
 */
public class Interpolator {
    public final float x0;
    public final float y0;
    public final float x1;
    public final float y1;

    public Interpolator(long from, long to) {
        this.x0 = Float.intBitsToFloat((int) from);
        this.y0 = ListUtil.highFloat(from);
        this.x1 = Float.intBitsToFloat((int) to);
        this.y1 = ListUtil.highFloat(to);
    }

    public float length() {
        float dx = this.x1 - this.x0;
        float dy = this.y1 - this.y0;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * The point at the given distance from the first; a line of length zero gives its first point.
     */
    public long pointAt(float distance) {
        float length = length();
        if (length == 0.0f) {
            return UnitConverter.pack(this.x0, this.y0);
        }
        float t = distance / length;
        return UnitConverter.pack(this.x0 + (this.x1 - this.x0) * t, this.y0 + (this.y1 - this.y0) * t);
    }
}
