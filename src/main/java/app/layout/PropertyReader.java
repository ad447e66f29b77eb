package app.layout;

import common.ReadStream;

import java.util.ArrayList;

/**
 * Reads the values of a record that its flag word names: each read is tied to a flag bit and
 * reads nothing when that bit is clear.
 */
public final class PropertyReader {
    public final ReadStream stream;
    public final RecordProperties properties;
    public int flags;

    public PropertyReader(ReadStream stream, RecordProperties properties) {
        this.stream = stream;
        this.properties = properties;
    }

    private boolean has(int mask) {
        return (flags & mask) != 0;
    }

    /**
     * Reads an unsigned value of size 1, 2 or 4 bytes, stores it under key and returns it; 0 when
     * the bit is clear.
     */
    public int readValue(int mask, int size, int key) {
        if (!has(mask)) {
            return 0;
        }
        int value;
        switch (size) {
            case 1:
                value = stream.readByte();
                break;
            case 2:
                value = stream.readShort() & 0xFFFF;
                break;
            default:
                value = stream.readInt();
                break;
        }
        properties.set(key, value);
        return value;
    }

    // Reads one byte and stores under key whether it is set.
    public void readFlag(int mask, int key) {
        if (has(mask)) {
            properties.set(key, stream.readByte() != 0);
        }
    }

    public void readBytes(int mask, int count, int key) {
        if (has(mask)) {
            properties.set(key, stream.readBytes(count));
        }
    }

    public void readStringList(int mask, ArrayList<String> list, int count) {
        if (!has(mask)) {
            return;
        }
        for (int i = 0; i < count; i++) {
            list.add(stream.readString());
        }
    }
}
