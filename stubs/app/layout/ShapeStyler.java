// Stand-in for the chart shape renderer (a renderer none of its users shows): gives a chart's drawn items their fill and line.
package app.layout;

import app.text.DrawItem;
import app.text.LineStyle;

public class ShapeStyler {
    /** The stand-in applies no fill or line of the format. */
    public static void applyStyle(DrawItem item, DataPoint point, SeriesStyle style, int index) {
    }

    /** A plot frame's outline and fill (PlotLayout): the stand-in applies none. */
    public static void applyStyle(DrawItem item, LeaderLineList outline, Object style, Fill fill, int index) {
    }

    /** Gives the item a line of its own, so that it can be changed. */
    public static void prepareOutline(DrawItem item) {
        item.lineStyle = item.lineStyle == null ? new LineStyle() : item.lineStyle.copy();
    }
}
