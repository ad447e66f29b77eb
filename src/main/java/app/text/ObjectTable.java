package app.text;

/**
 * The table that object entries belong to.
 */
public class ObjectTable {
}
