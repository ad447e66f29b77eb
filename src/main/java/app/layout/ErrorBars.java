package app.layout;

import app.text.KeyedList;

/**
 * The error bars of a chart series: direction, bar type and value type codes, the end cap flag,
 * the fixed value (NaN when not set), the custom plus and minus values, shape properties and
 * extensions.
 */
public class ErrorBars implements Cloneable {
    public int direction;
    public int barType;
    public int valueType;
    public boolean noEndCap;
    public double value = Double.NaN;
    public KeyedList<Extension> extraProps;
    /** The series the bars belong to. */
    public SeriesData series;
    private ErrorValues plus;
    private ErrorValues minus;
    private LeaderLineList shapeProperties;

    /** The custom values of the plus side, created on first use. */
    public ErrorValues getPlus() {
        if (this.plus == null)
            this.plus = new ErrorValues();
        return this.plus;
    }

    /** The custom values of the minus side, created on first use. */
    public ErrorValues getMinus() {
        if (this.minus == null)
            this.minus = new ErrorValues();
        return this.minus;
    }

    /** The shape properties of the bars, created on first use. */
    public LeaderLineList getShapeProperties() {
        if (this.shapeProperties == null)
            this.shapeProperties = new LeaderLineList();
        return this.shapeProperties;
    }

    /** A copy whose value sources and shape properties are copies too. */
    public ErrorBars copy() {
        ErrorBars copy;
        try {
            copy = (ErrorBars) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        if (this.plus != null)
            copy.plus = this.plus.copy();
        if (this.minus != null)
            copy.minus = this.minus.copy();
        if (this.shapeProperties != null)
            copy.shapeProperties = this.shapeProperties.copy();
        return copy;
    }

    /** The custom values of one side: the reference text of the values, null when none. */
    public static class ErrorValues {
        public LabelCount values;

        public ErrorValues copy() {
            ErrorValues copy = new ErrorValues();
            if (this.values != null)
                copy.values = this.values.copy();
            return copy;
        }
    }
}
