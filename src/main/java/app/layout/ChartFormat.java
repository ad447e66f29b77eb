package app.layout;

import app.text.TextEditorBase;

public final class ChartFormat extends TextEditorBase implements Cloneable {
    public int seriesIndex;
    public Workbook workbook;
    public SeriesMarker textBox;
    public LeaderLineList lineFormat;
    public DataLabel sheet;
    public ShapeFormat shadow;

    public ChartFormat(Workbook workbook) {
        super(6);
        this.workbook = workbook;
    }


    /**
     * Shallow clone first, then each non-null formatting member is deep-copied and the selection
     * state is copied, so the copy shares none of them. The class is Cloneable, so a clone failure
     * is only wrapped as IllegalStateException.
     */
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
