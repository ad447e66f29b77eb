package app.layout;

import java.util.ArrayList;

/**
 * A record of a shape with its record type and the records it holds.
 */
public class ShapeBase {
    public final int recordType;
    public final ArrayList<Object> records = new ArrayList<>();

    public ShapeBase(int recordType) {
        this.recordType = recordType;
    }

    /**
     * The first held record of the given class, or null when there is none.
     */
    public Object getRecord(Class<?> type) {
        for (Object record : records) {
            if (type.isInstance(record)) {
                return record;
            }
        }
        return null;
    }
}
