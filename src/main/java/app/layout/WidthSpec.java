package app.layout;

/**
 * A preferred width: a value and the unit it is given in (0 none, 1 auto, 2 fiftieths of a
 * percent, 3 twips).
 */
public final class WidthSpec {
    public final int unit;
    public final int value;

    public WidthSpec(int unit, int value) {
        this.unit = unit;
        this.value = value;
    }

    /** True for a width given in twips. */
    public boolean isAbsolute() {
        return this.unit == 3;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null || obj.getClass() != WidthSpec.class) {
            return false;
        }
        WidthSpec other = (WidthSpec) obj;
        return other.unit == this.unit && other.value == this.value;
    }

    @Override
    public int hashCode() {
        return this.unit * 397 ^ this.value;
    }
}
