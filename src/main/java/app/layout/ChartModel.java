package app.layout;

/**
 * One chart of a plot area: its chart type code, which decides the elements its series write (16
 * is an extended chart), and its options by id.
 */
public class ChartModel {
    public int chartType;
    /** The document the chart stands in. */
    public CompositeNode document;
    public Options options = new Options();
    /** The chart's data points in order (LayoutState2 reads their count, and each point's index). */
    public java.util.ArrayList<DataPoint> points = new java.util.ArrayList<>();

    public int getChartType() {
        return getType();
    }

    /** The chart type code, as the series of the chart read it. */
    public int getType() {
        return this.chartType;
    }

    public java.util.ArrayList<DataPoint> values() {
        return this.points;
    }

    public Options getOptions() {
        return this.options;
    }

    /**
     * The options of a chart by id, over the defaults of the ids that have one: 13 the list of
     * series, 16 the shape of 3D bars (2, a box, by default), 18 bubble 3D and 24 show markers
     * (false by default), 32 the radar style (2, standard, by default), 33 the scatter style.
     */
    public static class Options {
        public AttributeStore attrs = new AttributeArray();

        public Object getAttr(int id) {
            Object value = this.attrs.get(id);
            if (value != null)
                return value;
            switch (id) {
                case 16:
                case 32:
                    return 2;
                case 18:
                case 24:
                    return Boolean.FALSE;
            }
            return null;
        }
    }
}
