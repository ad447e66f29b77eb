package app.layout;

import java.util.ArrayList;

/**
 * A value with its unit kind. A size is stored as a fraction (1.0 is the whole), kind 0 for a
 * fraction of the whole and 1 for a percentage. A data point of several values keeps them in
 * values, one per level.
 */
public class Measure extends Value implements SectorBlock {
    public double value;
    /** The values of the point, one per level; null where a level has none. */
    public ArrayList<Object> values = new ArrayList<>();

    public Measure(double value, int kind) {
        super(0, kind);
        this.value = value;
    }

    /** A data point of the given id and kind, whose values are added later. */
    public Measure(int id, int kind) {
        super(id, kind);
    }

    @Override
    public SectorBlock copy() {
        Measure copy = new Measure(this.id, this.kind);
        copy.value = this.value;
        copy.values = new ArrayList<>(this.values);
        return copy;
    }

    @Override
    public double doubleValue() {
        return this.value;
    }

    @Override
    public float floatValue() {
        return (float) this.value;
    }

    /** The category name of the point: its label at the first level, null when it has none. */
    public String getCategory() {
        return this.values.isEmpty() ? null : (String) this.values.get(0);
    }

    /** The value at index; a single value stands for every index. */
    public Value valueAt(int index) {
        return this;
    }
}
