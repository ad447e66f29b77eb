package app.layout;

import java.util.ArrayList;

/**
 * The properties of an array in a formula (field code 19, laid out by MatrixLayout): its column
 * groups, its alignment, the spacing of its rows, the gap between its columns and its margin.
 */
public final class ArrayFormat extends FormatDefaults {
    public int align;
    public int spacing;
    public int widthType;
    public int width;
    public int margin;
    public final Columns layout = new Columns();

    public void setAlign(int align) {
        this.align = align;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setWidthType(int widthType) {
        this.widthType = widthType;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    @Override
    public int getFieldCode() {
        return 19;
    }

    /** The column groups of an array: the alignments of each group and the columns it spans. */
    public static final class Columns {
        public final ArrayList<CountingSource> groups = new ArrayList<>();
        public final ArrayList<Integer> counts = new ArrayList<>();

        public void addColumns(CountingSource alignments, int count) {
            this.groups.add(alignments);
            this.counts.add(count);
        }
    }
}
