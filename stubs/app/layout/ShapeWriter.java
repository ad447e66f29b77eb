// Stand-in for the chart shape renderer (the line, fill and effects of a chart's point shapes worked out from their format and the chart style, a renderer none of its users shows): styles a point shape from its format; it leaves the shape as it is.
package app.layout;

import app.text.DrawItem;

public final class ShapeWriter {
    private ShapeWriter() {
    }

    public static void write(DrawItem item, LeaderLineList format, Object parent, ValueCodec styles, int index) {
    }

    /** Styles a series' shape from its format and the series' parent format (ShapeTransformer). */
    public static void apply(DrawItem item, SeriesStyle format, ValueCodec styles, Object parent) {
    }

    /** Finishes a styled shape. */
    public static void complete(DrawItem item) {
    }
}
