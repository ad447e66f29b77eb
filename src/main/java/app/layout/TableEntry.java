package app.layout;

/**
 * An entry of a table, kept in an entry list and found there by its index.
 */
public class TableEntry {
}
