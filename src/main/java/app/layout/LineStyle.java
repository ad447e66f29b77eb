package app.layout;

/**
 * The fill of a line made from its settings (ChartSeriesList sets it where FillStyle stands for
 * other series).
 */
public class LineStyle extends FillStyle {
    public LineSettings settings;

    public LineStyle(LineSettings settings) {
        this.settings = settings;
    }
}
