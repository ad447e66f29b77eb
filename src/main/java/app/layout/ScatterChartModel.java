package app.layout;

/**
 * A scatter chart (chart type 6). Its scatter style is option 33, a code in the alphabetical
 * order of the style names: 0 line, 1 line with markers, 2 markers (the default), 3 none, 4
 * smooth line, 5 smooth line with markers.
 */
public class ScatterChartModel extends ChartModel {
    public ScatterChartModel() {
        this.chartType = 6;
    }

    /** The scatter style code; 2 when none is set. */
    private int getScatterStyle() {
        Object style = getOptions().getAttr(33);
        return style == null ? 2 : (Integer) style;
    }

    /** True for the styles that draw lines between the points. */
    public boolean showLines() {
        int style = getScatterStyle();
        return style == 0 || style == 1 || style == 4 || style == 5;
    }

    /** True for the styles that draw a marker at each point. */
    public boolean showMarkers() {
        int style = getScatterStyle();
        return style == 1 || style == 2 || style == 5;
    }
}
