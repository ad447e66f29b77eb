package app.layout;

/**
 * One side of a distance kept around a box, in points.
 */
public class MarginSide {
    public float value;

    /** The distance in thousandths of a point, rounded to a whole number. */
    public int rounded() {
        return Math.round(this.value * 1000.0F);
    }
}
