package app.layout;

/**
 * The places of the tables added in later versions of the format: the details of the lengths.
 */
public final class ExtendedTables {
    public TableSegment lengthDetails;
}
