package app.layout;

import app.text.Bounds;
import java.util.ArrayList;

/** An axis of a chart element (ChartSeries.getAxis makes one on first use). */
public class Axis implements Cloneable {
    /** A shallow copy (ChartSeries.copyShape copies each part it holds). */
    public Axis copy() {
        try {
            return (Axis) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** As the chart layout reads an axis (TextProps): its kind (0 values, 2 dates as the layout merges them), group and series, limits and scale, where it crosses its partner, its attributes (7 position, 8 orientation), title and number format, and the bounds of its plot. */
    public int kind;
    public SeriesGroup group;
    public ArrayList<Series> seriesList = new ArrayList<>();
    public AxisLimits limits = new AxisLimits();
    public AxisScale scale = new AxisScale();
    public AxisCrossing crossing;
    public int crossMode;
    public LayeredAttributeStore attributes = new LayeredAttributeStore();
    public Object key;
    public Axis partner;
    public String title;
    public String numberFormat;
    public boolean auto;
    public boolean primary;
    public boolean hidden;
    public boolean reversed;
    public boolean linked;
    public boolean linkedSource;
    public boolean dateAxis;
    public float offset;
    public int side;
    public Bounds plotBounds;
    public PlotArea plotArea;

    public AxisLimits getLimits() {
        return limits;
    }

    public AxisScale getScale() {
        return scale;
    }

    public AxisCrossing getCrossing() {
        return crossing;
    }

    public int getCrossMode() {
        return crossMode;
    }

    public boolean isPrimary() {
        return primary;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isReversed() {
        return reversed;
    }

    public boolean isLinked() {
        return linked;
    }

    public boolean hasLinkedSource() {
        return linkedSource;
    }

    public boolean isDateAxis() {
        return dateAxis;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNumberFormat(String numberFormat) {
        this.numberFormat = numberFormat;
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    public Object getKey() {
        return key;
    }

    public void setKey(Object key) {
        this.key = key;
    }

    public Axis getPartner() {
        return partner;
    }

    public int getPosition() {
        Object value = attributes.get(7);
        return value == null ? 0 : (Integer) value;
    }

    public int getOrientation() {
        Object value = attributes.get(8);
        return value == null ? 0 : (Integer) value;
    }

    public float getOffset() {
        return offset;
    }

    public int getSide() {
        return side;
    }

    /** A copy with attributes of its own. */
    public Axis cloneAxis() {
        Axis copy = copy();
        copy.attributes = attributes.copy();
        return copy;
    }
}
