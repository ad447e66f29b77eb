// Stand-in for the builder of a table's border shapes, row by row (ChartXmlWriter's table-border renderer, a renderer none of its users shows): it builds none.
package app.layout;

import app.text.Bounds;
import app.text.ShapeGroup;

public class SpanBuilder {
    public SpanBuilder(int kind) {
    }

    public void nextRow() {
    }

    public void addBorders(Bounds bounds, CellPropertyBag top, CellPropertyBag right, CellPropertyBag bottom, CellPropertyBag left) {
    }

    public void extendBorders(CellPropertyBag right, CellPropertyBag left) {
    }

    public boolean hasItems() {
        return false;
    }

    public ShapeGroup build() {
        return null;
    }
}
