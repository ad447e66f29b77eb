// Stand-in for the chart text layout engine (a layout engine none of its users shows): the text measures a drawing pass shares; it measures nothing.
package app.layout;

public final class TextMetricsCache {
    public TextMetricsCache(Object source) {
    }
}
