// Stand-in for the chart shape renderer (a renderer none of its users shows): builds the drawn items of a pie series' slices into the state's top group.
package app.layout;

import app.text.Arc;
import app.text.Bounds;
import app.text.DrawItem;
import app.text.GeometryPath;

public class SliceBuilder {
    public SeriesData series;
    public LayoutState2 state;
    /** The items added so far, and how many of them belong to the front and back halves. */
    public int total;
    public int front;
    public int back;

    public SliceBuilder(SeriesData series, LayoutState2 state) {
        this.series = series;
        this.state = state;
    }

    public SeriesStyle getStyle() {
        return this.series.getFormat();
    }

    /** The bounds of a slice piece starting at the angle; the stand-in does not move them. */
    public static Bounds offsetBounds(Bounds bounds, double startAngle) {
        return bounds;
    }

    /** A closed face through the points, styled as the point at index. */
    public DrawItem createFace(long[] points, int index, float shade) {
        DrawItem item = DrawItem.fromPoints(points, true, true);
        ShapeStyler.applyStyle(item, this.series.getPoint(index), getStyle(), index);
        return item;
    }

    /** A flat slice: the arc and the lines to the centre, added to the top group. */
    public void drawSlice(double startAngle, double sweep, Bounds bounds, Bounds outer, int index) {
        Arc arc = new Arc(bounds, startAngle, sweep);
        DrawItem item = new DrawItem();
        GeometryPath path = new GeometryPath();
        path.addArc(arc);
        path.addLines(new long[]{arc.getEnd(), arc.getCenter(), arc.getStart()}, true);
        item.geometry.paths.add(path);
        ShapeStyler.applyStyle(item, this.series.getPoint(index), getStyle(), index);
        this.state.top().add(item);
        this.total++;
    }
}
