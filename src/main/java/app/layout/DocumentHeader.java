package app.layout;

/**
 * The header of a document: where its main and extended tables lie.
 */
public final class DocumentHeader {
    public MainTables mainTables;
    public ExtendedTables extendedTables;
}
