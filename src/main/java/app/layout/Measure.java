package app.layout;

/**
 * A size stored as a fraction (1.0 is the whole) together with its unit kind: 0 for a fraction of
 * the whole, 1 for a percentage.
 */
public class Measure implements SectorBlock {
    public double value;
    public int kind;

    public Measure(double value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public SectorBlock copy() {
        return new Measure(this.value, this.kind);
    }
}
