package app.layout;

/**
 * The format of a box: its border sides and the spacing kept between its content and its top and
 * left edges.
 */
public class FormatInfo {
    public BoxBorders borders;
    public int topSpacing;
    public int leftSpacing;
    /** The shading of the box. */
    public PlotAreaSource line = new PlotAreaSource();

    /** The border sides; null when the box has none. */
    public BoxBorders getBorders() {
        return this.borders;
    }

    public PlotAreaSource getLine() {
        return this.line;
    }

    /** The shading, as a box of element type 64 gives it for its element's geometry (ChartXmlWriter.buildPathList). */
    public PlotAreaSource getGeometry() {
        return this.line;
    }

    /** The spacing rule of the element's lines (SpacingRules' codes; 0 the default). */
    public int spacingRule;

    public int getSpacingRule() {
        return this.spacingRule;
    }
}
