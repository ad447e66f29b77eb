package app.layout;

/**
 * The places of the main tables of a document: its records and the tables of lengths, nodes,
 * cells, ranges and groups.
 */
public final class MainTables {
    public TableSegment records;
    public TableSegment lengths;
    public TableSegment nodes;
    public TableSegment cells;
    public TableSegment ranges;
    public TableSegment groups;
}
