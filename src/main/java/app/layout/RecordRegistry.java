package app.layout;

import java.util.HashMap;

/**
 * The records kept for the fields of a document, one a field, looked up by the field.
 */
public class RecordRegistry<T> {
    public final HashMap<Object, T> records = new HashMap<>();

    /** The record of the field; null when none is kept for it. */
    public T find(Object field) {
        return this.records.get(field);
    }
}
