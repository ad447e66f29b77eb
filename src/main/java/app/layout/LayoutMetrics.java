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

    /** The text measures the pass's data labels share, made on first use (DataLabelLayout). */
    public TextMetricsCache cache;
    /** What the text measures are taken from; null for the defaults. */
    public Object source;
    /** The chart text format labels fall back to: its shape properties (a ShapeProperties) and paragraph properties (a ParagraphProps). */
    public Object shape = new ShapeProperties();
    public Object paragraphProps = new ParagraphProps();

    /** The chart text format (shape, paragraphProps) that a label's own formatting extends. */
    public LayoutMetrics extent() {
        return this;
    }

    /** What the pass's lines (a data table's borders) are resolved with, made on first use (TableBorderLayout). */
    public LineResolver lineResolver;
    /** The theme the pass's texts are set with. */
    public RenderTheme theme = new RenderTheme();
    /** The scale the pass's texts are set at; 1 unless a caller scales them. */
    public float scale = 1;

    public RenderTheme getTheme() {
        return this.theme;
    }

    public float getScale() {
        return this.scale;
    }

    public LayoutMetrics(LayoutState2 settings) {
        this.settings = settings;
    }

    /** The chart-style defaults of the pass's series, which ChartXmlWriter draws its point shapes' lines with. */
    public ValueCodec getCodec() {
        return new ValueCodec(this.settings, false);
    }
}
