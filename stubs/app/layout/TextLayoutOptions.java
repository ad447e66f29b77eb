// Stand-in for the chart text measurer (a renderer's part none of its users shows): what a chart text is set with; it keeps nothing.
package app.layout;

public final class TextLayoutOptions {
    public TextLayoutOptions(ChartItemsRef format, LeaderLineList shapeProps, ParagraphProps paragraph, ShapeProperties shape, float scale, float maxWidth) {
    }
}
