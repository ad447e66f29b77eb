// Stand-in for the chart type renderer base (what each chart type's renderer extends to draw the series, the decorations and the data labels of one chart: a renderer none of its users shows).
package app.layout;

import app.text.ShapeGroup;
import java.util.ArrayList;
import java.util.Collections;

public abstract class ChartElement {
    public final ChartModel model;
    /** The context the chart's data labels are laid out in. */
    public Label label;
    /** The style the labels are drawn in (PlotLayout): none given. */
    public ShapeStyle style;
    public final ArrayList<DataLabelLayout> labels = new ArrayList<>();

    public ChartElement(ChartModel model) {
        this.model = model;
    }

    public abstract ShapeResult createOp(int index, PositionedItem item, ShapeRequest request, LayoutState2 state);

    public abstract void emitOps(LayoutContext3 context, LayoutState2 state);

    /** Lays out the chart's series and labels (PlotLayout): emitOps. */
    public void layout(LayoutContext3 context, LayoutState2 state) {
        emitOps(context, state);
    }

    public void setPosition(DataLabelLayout[] labels) {
        Collections.addAll(this.labels, labels);
    }

    public Decorations decorations() {
        return new Decorations();
    }

    public void fixLastIndex(long[] points, long base, LayoutState2 state, ShapeGroup group) {
    }

    public void applyEdgeFade(LayoutContext3 context, LayoutState2 state) {
    }

    public void applyOverlay(LayoutContext3 context, LayoutState2 state) {
    }

    /** The chart's lines and bars beside the series (drop lines, up-down bars): none drawn. */
    public static class Decorations {
        public void prepare(LayoutContext3 context, LayoutState2 state) {
        }
    }
}
