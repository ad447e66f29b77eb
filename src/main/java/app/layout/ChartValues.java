package app.layout;

import app.text.KeyedList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The cached values of a chart data reference, one entry per point index; an index without a
 * point holds null. valueType says what they are: 1 text, 2 numbers, 3 multi-level text.
 * Walking the values passes over the indexes without a point.
 */
public final class ChartValues implements Cloneable, Iterable<Value> {
    public int valueType;
    public ArrayList<Value> points = new ArrayList<>();
    /** The levels of multi-level text, in level order. */
    public ArrayList<LevelInfo> levels = new ArrayList<>();
    /** The number format code of numbers. */
    public String formatCode;
    /** The cache's extensions (extLst), or null. */
    public KeyedList<Extension> extensions;
    /**
     * The points' version: whoever changes the points raises it, so that results worked out from
     * them (LabelBuilder's caches) are reused only while it stays.
     */
    public int version;
    /** Set once the points are made up to the series' count (SeriesReader), so that is done only once. */
    public boolean complete;

    public boolean isComplete() {
        return this.complete;
    }

    public void markComplete() {
        this.complete = true;
    }

    public ChartValues(int valueType) {
        this.valueType = valueType;
    }

    /** Puts the value at its point index (its id), the indexes before it holding null until set. */
    public void add(Value value) {
        setCount(value.id + 1);
        this.points.set(value.id, value);
    }

    /** Makes the number of point indexes at least count, the new ones without a point. */
    public void setCount(int count) {
        while (this.points.size() < count) {
            this.points.add(null);
        }
    }

    /** The number of point indexes. */
    public int count() {
        return this.points.size();
    }

    /**
     * The highest point index, -1 when there is none. A box-and-whisker series gives each point
     * of its values one index slot (AxisCalculator.computeMarkers), so its tick count is four per
     * category plus this index plus one.
     */
    public int lastIndex() {
        return this.points.size() - 1;
    }

    /** The value at the point index, or null when that point has none. */
    public Value getValueAt(int index) {
        return at(index);
    }

    public Value at(int index) {
        return index >= 0 && index < this.points.size() ? this.points.get(index) : null;
    }

    /** Whether any point index holds a value. */
    public boolean hasData() {
        for (Value point : this.points) {
            if (point != null) {
                return true;
            }
        }
        return false;
    }

    public ArrayList<LevelInfo> getLevels() {
        return this.levels;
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
        result.levels = new ArrayList<>(this.levels);
        return result;
    }

    /** The points in index order, without the empty indexes. */
    @Override
    public Iterator<Value> iterator() {
        return new Iterator<Value>() {
            private int next = skipEmpty(0);

            private int skipEmpty(int index) {
                while (index < points.size() && points.get(index) == null) {
                    index++;
                }
                return index;
            }

            @Override
            public boolean hasNext() {
                return this.next < points.size();
            }

            @Override
            public Value next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                Value value = points.get(this.next);
                this.next = skipEmpty(this.next + 1);
                return value;
            }
        };
    }

    // The names the chart renderer (SegmentProcessor) reads the values by: whether any is set, their kind, their count.
    public boolean isVisible() {
        return hasData();
    }

    public int type() {
        return this.valueType;
    }

    public int level() {
        return count();
    }
}
