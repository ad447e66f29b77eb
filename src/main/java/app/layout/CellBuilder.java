package app.layout;

/**
 * The state of one table a DocumentBuilder is building: 0 none, 1 in the table, 2 in a row, 3 in a
 * cell (as startTable, insertCell and endTable step it), the table and its current row.
 */
public class CellBuilder {
    public DocumentBuilder sheet;
    public int state;
    public ParagraphStyle textStyle;
    public StoryNode currentRow;

    public CellBuilder(DocumentBuilder sheet) {
        this.sheet = sheet;
    }

    public void endCell() {
        if (state != 3) {
            throw new IllegalStateException("Cannot end a cell in this state.");
        }
        state = 2;
    }

    public StoryNode endRow() {
        if (state == 3) {
            endCell();
        }
        if (state != 2) {
            throw new IllegalStateException("Cannot end a row in this state.");
        }
        StoryNode row = currentRow;
        currentRow = null;
        state = 1;
        return row;
    }
}
