package app.layout;

import app.text.Bounds;
import java.util.Arrays;

/**
 * Math layout box whose children are rows (ColumnCell); the boxes of a row stand in the columns
 * of the grid, box i in column i.
 */
public class GridLayout extends MathLayout {
    public int columnCount;
    /** Per column: the width of its widest box. */
    public float[] offsets;
    /** Per column: the largest gap of its boxes. */
    public float[] gaps;
    /** Room put between two columns. */
    public float extraSpace;

    public GridLayout(MathLayoutContext run, StyleNode style, int columnCount) {
        super(run, style);
        this.columnCount = columnCount;
        this.offsets = new float[columnCount];
        this.gaps = new float[columnCount];
    }

    /**
     * Widens column to hold a box of the given width and gap. Each row reports its boxes, so a
     * column keeps the largest values; NaN leaves that value as it is.
     */
    public final void setOffset(float offset, float gap, int column) {
        if (!Float.isNaN(offset)) {
            this.offsets[column] = Math.max(this.offsets[column], offset);
        }
        if (!Float.isNaN(gap)) {
            this.gaps[column] = Math.max(this.gaps[column], gap);
        }
    }

    /** Lets every row measure its boxes and report them to their columns. */
    public void layoutChildren() {
        for (MathLayout row : this.children) {
            ((ColumnCell) row).layoutColumns();
        }
    }

    /**
     * Stacks the rows from the top and sets the baseline at the middle of their total height, so
     * the grid sits centred on it.
     */
    public void positionCenter() {
        float y = 0.0f;
        for (MathLayout row : this.children) {
            row.bounds = new Bounds(row.bounds.x, y, row.bounds.width, row.bounds.height);
            y += row.bounds.height;
        }
        this.baseline = y / 2.0f;
    }

    /**
     * Measures the rows, stacks them, then puts each box at its column's left edge plus the
     * row's spacing for it. Every row is as wide as all the columns with their gaps and the room
     * between them.
     */
    @Override
    public void measure() {
        Arrays.fill(this.offsets, 0.0f);
        Arrays.fill(this.gaps, 0.0f);
        this.layoutChildren();
        this.positionCenter();
        float width = 0.0f;
        for (int i = 0; i < this.columnCount; i++) {
            width += this.offsets[i] + this.gaps[i] + (i > 0 ? this.extraSpace : 0.0f);
        }
        float height = 0.0f;
        for (MathLayout child : this.children) {
            ColumnCell row = (ColumnCell) child;
            float x = 0.0f;
            for (int i = 0; i < row.children.size(); i++) {
                MathLayout line = row.children.get(i);
                line.bounds = new Bounds(x + row.getSpacing(i, line), 0.0f, line.bounds.width, line.bounds.height);
                x += this.offsets[i] + this.gaps[i] + this.extraSpace;
            }
            row.bounds = new Bounds(0.0f, row.bounds.y, width, row.bounds.height);
            height += row.bounds.height;
        }
        this.bounds = new Bounds(this.bounds.x, this.bounds.y, width, height);
    }
}
