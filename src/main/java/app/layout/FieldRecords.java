package app.layout;

import java.util.ArrayList;

/** The records of the fields of a document that its listeners work out, one a field. */
public class FieldRecords extends RecordRegistry<FieldData> {
    public final ArrayList<FieldListener> listeners = new ArrayList<>();

    /** Adds the listener unless one of its kind is registered already. */
    public void register(FieldListener listener) {
        if (get(listener.getClass()) == null) {
            listeners.add(listener);
        }
    }

    /** The registered listener of the given kind; null when none is (TocField finds the sequence pass by it). */
    public FieldListener get(Class<?> kind) {
        for (FieldListener l : listeners) {
            if (l.getClass() == kind) {
                return l;
            }
        }
        return null;
    }

    /** The record of the field, worked out by the first listener that knows it when none is kept; empty data when none does. */
    public FieldData getOrCreate(Object field) {
        FieldData data = find(field);
        for (int i = 0; data == null && i < listeners.size(); i++) {
            data = listeners.get(i).dataFor(field);
        }
        if (data == null) {
            data = EmptyData.INSTANCE;
        }
        records.put(field, data);
        return data;
    }
}
