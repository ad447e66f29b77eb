// Stand-in for the chart text layout engine (a layout engine none of its users shows): what a chart text is laid out with; it keeps nothing.
package app.layout;

public final class LayoutInput {
    public LayoutInput(ShapeResult props, LeaderLineList shapeProps, ShapeProperties format, ParagraphProps paragraph, TextMetricsCache cache, float maxWidth) {
    }
}
