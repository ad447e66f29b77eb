package app.layout;

import app.text.RecordReader;

/**
 * The data of one smart tag: the index of its type and its properties, each a key and a value
 * given as indexes into the document's string table.
 */
public final class SmartTag {
    public int typeIndex;
    public int[] keys;
    public int[] values;

    /**
     * Reads the stored form: the type index, the property count and a reserved word, then a key
     * index and a value index per property.
     */
    public SmartTag(RecordReader reader) {
        this.typeIndex = reader.readUnsignedShort();
        int count = reader.readUnsignedShort();
        reader.readShort();
        this.keys = new int[count];
        this.values = new int[count];
        for (int i = 0; i < count; i++) {
            this.keys[i] = reader.readInt();
            this.values[i] = reader.readInt();
        }
    }
}
