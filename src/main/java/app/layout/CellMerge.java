package app.layout;

/**
 * How a cell takes part in a merge at its start and at its end: 0 not merged, 1 the first cell
 * of a merge, 2 a cell that continues the merge of the one before.
 */
public class CellMerge {
    public int startKind;
    public int endKind;

    public int getStartKind() {
        return this.startKind;
    }

    public int getEndKind() {
        return this.endKind;
    }
}
