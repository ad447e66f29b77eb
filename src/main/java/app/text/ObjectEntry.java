/*
 * Holds an offset, a number and a generation, linked to its owning ObjectTable.
 */
package app.text;

public final class ObjectEntry {
    public long offset;
    public int number;
    public int generation;
    public ObjectTable table;

    public ObjectEntry(ObjectTable table) {
        this.table = table;
    }
}
