package app.layout;

/**
 * The column grid that boxes (BoxValue) are laid out on: its column widths, how many of them are
 * trailing columns (left out of an offset), its flow state and whether it is hidden (worked out
 * from ChartXmlWriter.computeOffset).
 */
public class Calendar implements LayoutValue {
    public FlowState state = new FlowState();
    public IntList values = new IntList();
    public int trailingCount;
    public boolean hidden;
    /** The innermost box laid out on the grid and the text block it holds (LayoutCalculator measures a vertical block by them). */
    public BoxValue inner;
    public TextBlock block;

    /** The grid keeps its settings in its own fields. */
    public Calendar getSettings() {
        return this;
    }
}
