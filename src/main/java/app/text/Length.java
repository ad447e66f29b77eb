package app.text;

import app.layout.LengthValue;

/**
 * A length and its unit, with the unit codes of a CSS length: 1 to 9 are in, cm, mm, pt, pc, px,
 * em, ex and rem, and 0 is a bare number.
 */
public final class Length {
    private final double value;
    private final long unit;

    public Length(double value, long unit) {
        this.value = value;
        this.unit = unit;
    }

    public double getValue() {
        return this.value;
    }

    public long getUnit() {
        return this.unit;
    }

    /**
     * The same length in points (unit 4): 2cm gives about 56.69pt. Font-relative and bare lengths
     * keep their number.
     */
    public Length toPoints() {
        return new Length(new LengthValue(this.value, (int) this.unit).toPoints(), 4L);
    }
}
