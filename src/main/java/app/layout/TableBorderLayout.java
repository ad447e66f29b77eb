/*
 * Lays out a chart data table. The constructor measures the legend keys, builds one text row per
 * series and records the widest row header. The drawing methods then emit border lines for each
 * category whose kind is not 0. Column width is the table width minus the header area and a
 * margin, shared evenly among those columns.
 */
package app.layout;

import app.font.PathUtils;
import app.text.Bounds;
import app.text.DrawItem;
import app.text.ListUtil;
import app.text.ShapeGroup;
import java.util.ArrayList;
import java.util.HashMap;

public final class TableBorderLayout {
    public float offsetX;
    public float offsetY;
    public float spacing;
    public ArrayList<TextLineGroup> rows = new ArrayList<>();
    public ArrayList<TextLineGroup> arrangedRows = new ArrayList<>();
    public DataTable table;
    public LayoutState2 layoutState;
    public Bounds bounds;
    public boolean fixedOffset;
    public PlotArea plot;
    public float rowHeight;
    public int columnCount;
    public float headerWidth;

    public TableBorderLayout(DataTable table, PlotArea plot, LayoutState2 layoutState, Bounds bounds, boolean fixedOffset) {
        this.table = table;
        this.layoutState = layoutState;
        this.bounds = bounds;
        this.fixedOffset = fixedOffset;
        this.plot = plot;
        // Taken from the table's text properties. It sets the key gap in arrange and the cell
        // height in drawRow.
        this.rowHeight = SeriesManager.getPreviousAnalyzer(table.getTxProps(), this.layoutState);
        Value[] columns = plot.getCategoryAxis().getCategories();
        // Counts only the categories whose kind is not 0. drawRow uses the same filter, so column
        // indexes run 0 to columnCount - 1 without gaps.
        int count = 0;
        for (int index = 0; index < columns.length; index++) {
            if (columns[index].kind != 0) {
                count++;
            }
        }

        this.columnCount = count;
        HashMap map = new HashMap<>();
        float keyScale = ChartXmlWriter.getKeyScale(this.table.getTxProps(), this.layoutState);
        double fontSize = this.table.getTxProps().getFont().getSize().toPoints();
        float maxKeyHeight = 0.0F;
        float maxKeyWidth = 0.0F;
        // Legend keys are measured first so every row can reserve the same key area.
        if (this.table.showKeys) {
            for (ChartModel group : this.table.getSeriesGroups()) {
                for (SeriesData series : group.getSeriesList()) {
                    // Each key is stored in map under its SeriesData. The largest width and height
                    // over all series give the shared key area used to arrange every row.
                    ShapeResult key = ChartXmlWriter.createShapeByType(group, series.index, series.getFirstItem(), keyScale, fontSize, this.layoutState);
                    maxKeyWidth = Math.max(maxKeyWidth, key.width);
                    maxKeyHeight = Math.max(maxKeyHeight, key.height);
                    map.put(series, key);
                }
            }
        }

        // lineHeightBits holds float bits, and a third of that float becomes the line spacing of
        // each label style.
        float lineSpacing = Float.intBitsToFloat((int) this.layoutState.lineHeightBits) / 3.0F;
        int offset = 0;

        for (ChartModel group : this.table.getSeriesGroups()) {
            int position;
            // In a reversed group, positions count down from the last index and each row is
            // inserted at offset, so the group's rows come out in reverse order after earlier
            // groups. For 3 series A, B, C at offset 2 the list reads C, B, A with positions 2, 3,
            // 4.
            if (group.isReversed()) {
                position = group.getSeriesList().getCount() - 1;
            } else {
                position = 0;
            }

            for (SeriesData series : group.getSeriesList()) {
                // Keys are looked up only when showKeys is set; otherwise the block gets null.
                ShapeResult key = this.table.showKeys ? (ShapeResult) PathUtils.getIfMapped(map, series) : null;
                LabelStyle style = new LabelStyle(this.table.getTxProps(), new LeaderLineList(),
                        (FontScheme) this.layoutState.metrics.getTheme().fonts,
                        (ColorScheme) this.layoutState.metrics.getTheme().colors,
                        this.layoutState.metrics.extent(), lineSpacing);
                TextBlock block = TextBlock.create(series.text, style, key, this.rowHeight, this.layoutState, null);
                // Every block is arranged with the same maximum key size and with 0.45 times the
                // row height, so all rows share one layout.
                block.arrange(maxKeyWidth, maxKeyHeight, this.rowHeight * 0.45F, 0.0F, this.layoutState);
                TextLineGroup row = new TextLineGroup(this, series, block, offset + position, false);
                if (group.isReversed()) {
                    this.rows.add(offset, row);
                    --position;
                } else {
                    ListUtil.addItem(this.rows, row);
                    ++position;
                }

                // headerWidth becomes the widest block plus the metrics padding; widthBits is read
                // as float bits.
                this.headerWidth = Math.max(this.headerWidth, Float.intBitsToFloat((int) block.widthBits) + this.layoutState.metrics.padding);
            }

            // offset moves past this group's series count, so the next group's positions continue
            // after it.
            offset = group.getSeriesList().getCount() + offset;
        }

    }

    /**
     * Cells start at headerWidth and step by columnWidth across the visible columns, each at y 0.
     * Their height is MeasureUtil.adjust applied to the row height and extent.
     */
    public final void drawRow(float columnWidth, float extent, int row, ShapeGroup group) {
        float left = this.headerWidth;
        int column = 0;
        for (int index = 0; index < this.getColumns().length; index++) {
            if (this.getColumns()[index].kind != 0) {
                this.drawCell(new Bounds(left, 0.0F, columnWidth, MeasureUtil.adjust(this.rowHeight, 4.0F, 2.0F, extent)), row, column, this.columnCount, group);
                left += columnWidth;
                column++;
            }
        }

    }

    public final void drawLine(long start, long end, ShapeGroup group) {
        DrawItem item = DrawItem.line(start, end);
        LeaderLineList lineFormat = this.table.getSpProps();
        LayoutMetrics context = this.layoutState.metrics;
        // The resolver is created on first use and kept on the shared metrics for later calls.
        if (context.lineResolver == null) {
            context.lineResolver = new LineResolver(context.source);
        }

        item.lineStyle = SeriesManager.resolveStroke(lineFormat, context.lineResolver, 0);
        group.add(item);
    }

    public final void drawCell(Bounds cell, int row, int column, int columnCount, ShapeGroup group) {
        // Row ends are judged against rows.size(), column ends against the columnCount passed in.
        boolean firstRow = row == 0;
        boolean lastRow = row == this.rows.size() - 1;
        boolean firstColumn = column == 0;
        boolean lastColumn = column == columnCount - 1;

        DataTable options = this.table;
        boolean outline = options.showOutline;
        // Outer edges follow the outline flag, inner edges the border flags.
        boolean left = outline && firstColumn || options.showVert && !firstColumn;
        // Right and bottom edges come only from the outline, because each inner edge is drawn as
        // the next cell's left or top. With the outline off and both border flags on, a 2x2 table
        // draws only the inner cross.
        boolean right = outline && lastColumn;
        boolean top = outline && firstRow || options.showHorz && !firstRow;
        boolean bottom = outline && lastRow;
        if (left) {
            this.drawLine(ListUtil.point(cell.x, cell.getBottom()), ListUtil.point(cell.x, cell.y), group);
        }

        if (right) {
            this.drawLine(ListUtil.point(cell.getRight(), cell.getBottom()), ListUtil.point(cell.getRight(), cell.y), group);
        }

        if (top) {
            this.drawLine(ListUtil.point(cell.x, cell.y), ListUtil.point(cell.getRight(), cell.y), group);
        }

        if (bottom) {
            this.drawLine(ListUtil.point(cell.x, cell.getBottom()), ListUtil.point(cell.getRight(), cell.getBottom()), group);
        }

    }

    public final float getColumnWidth(float offset, float margin) {
        // Without fixedOffset, the reserved left part is the larger of offset and headerWidth
        // minus indent; with it, offset alone. Width 400, offset 20, headerWidth 80, indent 10,
        // margin 10 and 3 columns give (400 - 80) / 3 ≈ 106.7. A columnCount of 0 gives an
        // infinite or NaN float.
        return (this.bounds.width - ((!this.fixedOffset ? Math.max(offset, this.headerWidth - this.layoutState.indent) : offset) + margin)) / this.columnCount;
    }

    public final Value[] getColumns() {
        // Reads the categories again on every call, hidden ones included, so callers must filter
        // by kind.
        return this.plot.getCategoryAxis().getCategories();
    }
}
