package app.text;

/**
 * A place in source text: a line, a column and a character offset.
 */
public class SourcePosition {
    public int line;
    public int column;
    public int offset;

    public SourcePosition(int line, int column, int offset) {
        this.line = line;
        this.column = column;
        this.offset = offset;
    }

    public int getLine() {
        return this.line;
    }

    public int getOffset() {
        return this.offset;
    }
}
