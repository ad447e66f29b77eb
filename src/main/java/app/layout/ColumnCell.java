package app.layout;

import app.text.Bounds;

/**
 * A row of a GridLayout: its box i stands in column i of the grid that holds it.
 */
public class ColumnCell extends MathLayout {
    public GridLayout container;
    /** How the row's boxes sit in their columns: 2 at the left edge, 3 at the right, else centred. */
    public int width;

    public ColumnCell(MathLayoutContext run, GridLayout container, StyleNode style) {
        super(run, style);
        this.container = container;
    }

    /** The distance from the left edge of column to line, after the row's alignment for it. */
    public float getSpacing(int column, MathLayout line) {
        float room = this.container.offsets[column] - line.bounds.width;
        switch (this.getPadding(column)) {
            case 2:
                return 0.0f;
            case 3:
                return room;
            default:
                return room / 2.0f;
        }
    }

    /** The alignment of the row's box in column. */
    public int getPadding(int column) {
        return this.width;
    }

    /** Measures each box and reports its width and gap to its column. */
    public void layoutColumns() {
        for (int i = 0; i < this.children.size(); i++) {
            MathLayout line = this.children.get(i);
            line.measure();
            this.container.setOffset(line.bounds.width, line.gap, i);
            this.placeBox(line);
        }
    }

    /** The row grows to the height of its highest box. */
    public void placeBox(MathLayout line) {
        this.bounds = new Bounds(this.bounds.x, this.bounds.y, this.bounds.width, Math.max(this.bounds.height, line.bounds.height));
    }
}
