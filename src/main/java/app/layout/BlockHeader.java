package app.layout;

/**
 * The header of a record block: where the block's records lie in the table stream.
 */
public class BlockHeader {
    public final TableRange counter = new TableRange();
}
