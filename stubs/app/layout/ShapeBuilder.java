// Stand-in for the picture effect pipeline (the recolouring, blur and other effects of a picture fill, a renderer none of its users shows): an effect item of a kind (0 greyscale) that DiagramWriter.wrap turns into its effect.
// Its second meaning, the chart renderer's shape helpers (SegmentProcessor), stands in too: items are added unstyled and split runs draw nothing.
package app.layout;

import app.text.ContextState;
import app.text.DrawItem;
import app.text.ShapeGroup;

public class ShapeBuilder {
    public int kind;

    public ShapeBuilder(int kind) {
        this.kind = kind;
    }

    public static void addDrawItem(DrawItem item, ShapeGroup group, PositionedItem point, ChartStyles styles, int formatIndex) {
        group.add(item);
    }

    public static void applyStyle(DrawItem item, PositionedItem point, ChartStyles styles, int formatIndex) {
    }

    public static void addToGroup(DrawItem item, ShapeGroup group, SeriesStyle format, ChartStyles styles) {
        group.add(item);
    }

    public static void emitSplits(long[][] runs, LayoutState2 state, SeriesData series, boolean filled, boolean markers, boolean lines) {
    }

    public static ContextState createContext(LayoutState2 state, SeriesData series) {
        return new ContextState();
    }

    /** Whether value is one the filter leaves out; no filter leaves out none. */
    public static boolean isRef(Object filter, double value) {
        return false;
    }

    /** The runs of points that breaks gives as start and length pairs (SegmentProcessor.applyPlain). */
    public static long[][] splitByIndices(long[] points, int[] breaks) {
        long[][] runs = new long[breaks.length / 2][];
        for (int i = 0; i < runs.length; i++)
            runs[i] = java.util.Arrays.copyOfRange(points, breaks[2 * i], breaks[2 * i] + breaks[2 * i + 1]);
        return runs;
    }
}
