package app.layout;

import java.util.ArrayList;

/**
 * The cached values of a chart data reference, one entry per point index; an index without a
 * point holds null. valueType says what they are: 1 text, 2 numbers, 3 multi-level text.
 */
public final class ChartValues implements Cloneable {
    public int valueType;
    public ArrayList<Value> points = new ArrayList<>();

    public ChartValues(int valueType) {
        this.valueType = valueType;
    }

    /** The number of point indexes. */
    public int count() {
        return this.points.size();
    }

    /** The value at the point index, or null when that point has none. */
    public Value at(int index) {
        return index >= 0 && index < this.points.size() ? this.points.get(index) : null;
    }

    /** A copy with its own list of the same values. */
    public ChartValues copy() {
        ChartValues result;
        try {
            result = (ChartValues) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        result.points = new ArrayList<>(this.points);
        return result;
    }
}
