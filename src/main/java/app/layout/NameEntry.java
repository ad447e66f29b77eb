/*
 * A plain holder for a key, a label, a type and an array of values, with no behavior of its own.
 */
package app.layout;

public final class NameEntry {
    public String key;
    public String label;
    public String type;
    public String[] values;
}
