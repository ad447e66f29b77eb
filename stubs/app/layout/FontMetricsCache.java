// Stand-in for the chart text font measurer (the metrics of a chart's fonts, a renderer's part none of its users shows): it measures no font, so a height is 0.
package app.layout;

public final class FontMetricsCache {
    public final Font font = new Font();

    public static FontMetricsCache get(ChartContext chart, ChartOptions options) {
        return new FontMetricsCache();
    }

    public float getHeight() {
        return 0;
    }

    public static final class Font {
        public boolean compact;
    }
}
