package app.layout;

import app.text.ExtensionList;
import app.text.NameFilter;

/**
 * A reference to chart data with the values cached for it.
 */
public final class SeriesFormat implements Cloneable {
    public ChartValues values;
    /** In the extended chart form, the kind of data dimension the reference gives (its type attribute). */
    public int dimensionType;
    /** The formula of the referenced cells. */
    public LabelCount formula;
    /** In the extended chart form, the number format of the referenced values. */
    public LabelCount numberFormat;
    public ExtensionList<Extension> extensions;

    public SeriesFormat(ChartValues values) {
        this.values = values;
    }

    public LabelCount getFormula() {
        return this.formula;
    }

    /** Whether the data is referenced by a formula with text. */
    public boolean hasReference() {
        return this.formula != null && NameFilter.isNonEmpty(this.formula.text);
    }

    /** A copy with its own cached values. */
    public SeriesFormat copy() {
        SeriesFormat result;
        try {
            result = (SeriesFormat) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        if (this.values != null) {
            result.values = this.values.copy();
        }
        return result;
    }
}
