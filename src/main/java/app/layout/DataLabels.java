package app.layout;

import app.text.IndexedMap;

/**
 * The data labels of a series (c:dLbls): the settings of the whole collection (see
 * ChartElements for the keys), and the labels of single points by point index.
 */
public class DataLabels {
    /** What a collection without a setting of its own reads: not deleted, nothing shown. */
    public static final PropertySource LABELS_DEFAULTS = createDefaults(false);
    /** What a single label without a setting of its own reads: the same, at point index 0. */
    public static final PropertySource LABEL_DEFAULTS = createDefaults(true);

    public ChartElements attrs = new ChartElements();
    public SeriesData series;
    public IndexedMap<DataLabel> labels = new IndexedMap<>(0);

    /** The label a point without one of its own is drawn with: the collection's own settings (DataLabelLayout). */
    public final DataLabel template = new DataLabel(this);
    /** Whether labels may stand past the chart's edge (c:showDLblsOverMax). */
    public boolean allowOverflow;

    public DataLabels(SeriesData series) {
        this.series = series;
    }

    private static PropertySource createDefaults(boolean label) {
        PropertyContainer defaults = new PropertyContainer();
        defaults.set(1, Boolean.FALSE);
        for (int key = 7; key <= 14; key++) {
            defaults.set(key, Boolean.FALSE);
        }
        if (label) {
            defaults.set(3, 0);
        }
        return defaults;
    }

    /**
     * Whether the collection's own settings label every point: it is not deleted and shows at
     * least one of the bubble size, category name, legend key, percent, series name, value or
     * data label range (keys 7 to 14 except 13, the leader lines).
     */
    public boolean coversAllPoints() {
        if (Boolean.TRUE.equals(this.attrs.getResolved(1))) {
            return false;
        }
        for (int key = 7; key <= 14; key++) {
            if (key != 13 && Boolean.TRUE.equals(this.attrs.getResolved(key))) {
                return true;
            }
        }
        return false;
    }

    public boolean isEmpty() {
        return this.labels.size() == 0;
    }

    public SeriesData getSeries() {
        return this.series;
    }

    /** Whether the collection is shown (not deleted, key 1). */
    public boolean isVisible() {
        return !Boolean.TRUE.equals(this.attrs.getResolved(1));
    }

    /** Whether the labels show a data label range (key 14). */
    public boolean hasRange() {
        return Boolean.TRUE.equals(this.attrs.getResolved(14));
    }

    /** Whether the labels stand left of their points (label position 6). */
    public boolean isLeft() {
        return Integer.valueOf(6).equals(this.attrs.getResolved(2));
    }

    /** Whether the point at index has a label of its own. */
    public boolean hasLabel(int index) {
        return this.labels.containsKey(index);
    }

    /**
     * The label of the point at index: its own, or else a new one that holds only the index and
     * takes everything else from the collection.
     */
    public DataLabel getLabel(int index) {
        DataLabel label = this.labels.get(index);
        if (label == null) {
            label = new DataLabel();
            label.attrs.set(3, index);
        }
        label.props = this;
        return label;
    }

    /**
     * Gives label the collection's shape properties (key 15) and text properties (key 17) where
     * it has none of its own, as the chart style formats all labels of a series alike.
     */
    public void applyChartStyle(DataLabel label) {
        int[] keys = { 15, 17 };
        for (int key : keys) {
            Object value = this.attrs.getOwn(key);
            if (value != null && label.attrs.getOwn(key) == null) {
                label.attrs.set(key, value);
            }
        }
    }
}
