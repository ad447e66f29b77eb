package app.layout;

import java.util.ArrayList;

/**
 * Base of the layouts that place the data labels of a chart: laid out in a chart's context, then
 * painted. The labels placed are kept in order.
 */
public abstract class LabelLayoutBase {
    public ChartModel chart;
    /** The context the labels are made in (DataLabelLayout.context); null for none. */
    public Label owner;
    public ArrayList<DataLabelLayout> labels = new ArrayList<DataLabelLayout>();

    public LabelLayoutBase(ChartModel chart) {
        this.chart = chart;
    }

    public abstract void layoutItems(LayoutContext3 context, LayoutState2 state);

    public abstract void paint(LabelPainter painter, LayoutState2 state);

    public void addLabel(DataLabelLayout label) {
        this.labels.add(label);
    }

    /** The text of each value of the series, in point order (ArcLabelLayout.paint draws one per point); empty for none. */
    public static String[] getLabelTexts(SeriesData series) {
        if (series == null)
            return new String[0];
        Value[] values = series.getValues().toArray();
        String[] texts = new String[values.length];
        for (int i = 0; i < values.length; i++)
            texts[i] = values[i] == null ? "" : values[i].text();
        return texts;
    }
}
