/*
 * Formatting held for one series, keyed in Chart's series map by seriesIndex: a line format, a
 * marker box, a data label and a shadow, plus the workbook. copy clones the object and then
 * replaces each non-null part with its own copy, while workbook stays the same reference in both.
 */
package app.layout;

public final class ChartFormat extends ExtensibleElement implements Cloneable {
    public int seriesIndex;
    public Workbook workbook;
    public SeriesMarker textBox;
    public LeaderLineList lineFormat;
    public DataLabel sheet;
    public ShapeFormat shadow;

    public ChartFormat(Workbook workbook) {
        super();
        this.workbook = workbook;
    }


    public final ChartFormat copy() {
        ChartFormat r;
        try {
            r = (ChartFormat) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        if (lineFormat != null)
            r.lineFormat = lineFormat.copy();
        if (textBox != null)
            r.textBox = textBox.copy();
        if (sheet != null)
            r.sheet = sheet.copy();
        if (shadow != null)
            r.shadow = shadow.copy();
        r.state = copySelectionList();
        return r;
    }


}
