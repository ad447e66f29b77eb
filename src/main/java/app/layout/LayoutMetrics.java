package app.layout;

/**
 * The measures a chart drawing pass (LayoutState2) shares: the state it was made for and the
 * padding kept around a point mark (LayoutState2.extent adds it on both sides).
 */
public class LayoutMetrics {
    public LayoutState2 settings;
    public float padding;
    /** The chart-style defaults ShapeTransformer draws the pass's 3D faces with, made once. */
    public ValueCodec sharedCodec;

    public LayoutMetrics(LayoutState2 settings) {
        this.settings = settings;
    }

    /** The chart-style defaults of the pass's series, which ChartXmlWriter draws its point shapes' lines with. */
    public ValueCodec getCodec() {
        return new ValueCodec(this.settings, false);
    }
}
