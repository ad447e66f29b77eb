// Stand-in for the chart part's axis reader (valAx, catAx, dateAx, serAx and the chartex axis; a reader core none of its users shows): it passes over the element and gives an axis of no settings.
package app.layout;

public final class AxisParser extends ChartReaderBase {
    private AxisParser() {
    }

    public static AxisSlot readAxis(ReaderContext context, ChartModel chart) {
        skipSubtree(context.reader);
        return new AxisSlot();
    }

    /** Sets the settings an axis takes by default once its position is known. */
    public static void applyDefaults(AxisSlot axis) {
    }
}
