/*
 * Holds a list of numeric values with labels from items at the same index; the first value and
 * first label stand for the whole series.
 */
package app.layout;

import app.text.SimilarityMatcher;
import java.util.ArrayList;

public class ValueSeries extends Measure {
    public ArrayList<NamedTagRecord> items;

    @Override
    public final double doubleValue() {
        // A null first value reads as 0.0.
        return values.get(0) != null ? (Double) values.get(0) : 0.0d;
    }

    @Override
    public final Value valueAt(int index) {
        // An out-of-range or null entry falls back to a ConstValue holding the first value, so
        // valueAt(5) on three values returns the series' own doubleValue.
        return (index < 0 || index >= values.size() || values.get(index) == null)
                ? new ConstValue(id, doubleValue())
                : new NumericValue(id, ((Double) values.get(index)).doubleValue(), labelAt(index));
    }

    @Override
    public final boolean isBlank() {
        return SimilarityMatcher.isEmpty(labelAt(0));
    }

    @Override
    public final float floatValue() {
        return (float) doubleValue();
    }

    @Override
    public final String format() {
        return NumericValue.formatValue(doubleValue(), 1.0d, labelAt(0));
    }

    public final String labelAt(int index) {
        // Returns null when items is missing or has no entry at index, for example index 2 with
        // two items.
        return items != null && items.size() > index
                ? items.get(index).title
                : null;
    }

    public ValueSeries(int i, ArrayList<NamedTagRecord> items) {
        super(i, 4);
        this.items = items;
    }
}
