// Stand-in for the chart shape renderer (the line, fill and effects of a chart's point shapes worked out from their format and the chart style, a renderer none of its users shows): the connector shape of a point; it makes an empty group.
package app.layout;

import app.text.Bounds;
import app.text.ShapeGroup;

public final class LayoutBuilder {
    private LayoutBuilder() {
    }

    public static ShapeGroup createShape(int index, boolean flag, DataPoint point, Bounds bounds, LayoutState2 state) {
        return new ShapeGroup();
    }
}
