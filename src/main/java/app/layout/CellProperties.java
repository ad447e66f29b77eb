package app.layout;

/**
 * Formatting properties of a cell.
 */
public class CellProperties {
}
