package app.layout;

/**
 * The places of the tables added in later versions of the format: the details of the lengths,
 * and the smart tag tables (the list of tag entries, the tables of tag starts and ends, and the
 * tag data).
 */
public final class ExtendedTables {
    public TableSegment lengthDetails;
    public ConnectionRef externs;
    public TableSegment wordTableRef;
    public TableSegment textTableRef;
    public ConnectionRef smartTagRef;
}
