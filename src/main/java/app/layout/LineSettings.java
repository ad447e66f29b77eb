package app.layout;

/**
 * The settings a line's fill is made from (ChartSeriesList gives a line series' line kind 1).
 */
public class LineSettings {
    public int kind;
}
