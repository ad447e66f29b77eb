package app.layout;

/**
 * A number setting held in its own object, so each owner can change its copy.
 */
public final class AutoValue {
    public double value;
    /** True when the setting is not given at all, so nothing is written for it (ChartXmlWriter.writeAutoAttribute). */
    public boolean isUnset;

    public AutoValue(double value) {
        this.value = value;
    }

    public static AutoValue of(double value) {
        return new AutoValue(value);
    }

    public AutoValue copy() {
        AutoValue copy = new AutoValue(this.value);
        copy.isUnset = this.isUnset;
        return copy;
    }

    /**
     * True while the setting is left automatic, which a NaN value marks; otherwise value holds
     * the number given.
     */
    public boolean isSet() {
        return Double.isNaN(this.value);
    }
}
