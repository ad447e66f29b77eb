package app.layout;

import common.ReadStream;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Reads the values of a record that its flag word names: each read is tied to a flag bit and
 * reads nothing when that bit is clear.
 */
public final class PropertyReader {
    public final ReadStream stream;
    public final RecordProperties properties;
    public int flags;

    /** Where the values begin; alignment is counted from here. */
    public final int start;

    public PropertyReader(ReadStream stream, RecordProperties properties) {
        this.stream = stream;
        this.properties = properties;
        this.start = stream.getPosition();
    }

    /**
     * Reads the header of a control (two version bytes, its size and the flag word) and gives a
     * reader for the values the flag word names, which follow it.
     */
    public static PropertyReader readHeader(ReadStream stream, RecordProperties properties) {
        stream.readShort();
        stream.readShort();
        int flags = stream.readInt();
        PropertyReader reader = new PropertyReader(stream, properties);
        reader.flags = flags;
        return reader;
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

    /**
     * As readValue, with the value first aligned to its own size, as the values of form controls
     * are stored. Nothing is skipped when the bit is clear.
     */
    public int readAligned(int mask, int size, int key) {
        if (has(mask)) {
            alignTo(size);
        }
        return readValue(mask, size, key);
    }

    /**
     * Skips padding bytes until the position, counted from start, is a multiple of size.
     */
    public void alignTo(int size) {
        while ((stream.getPosition() - start) % size != 0) {
            stream.readByte();
        }
    }

    /**
     * Reads a size or a position kept after the values: two 32-bit numbers, stored under key as
     * an int[2].
     */
    public void readExtra(int mask, int key) {
        if (has(mask)) {
            alignTo(4);
            int first = stream.readInt();
            int second = stream.readInt();
            properties.set(key, new int[] {first, second});
        }
    }

    /**
     * Reads a string whose size was read earlier with the values: the low 31 bits of sizeAndFlag
     * give the byte count and the top bit says the text is compressed to one byte per character;
     * otherwise it is UTF-16LE. The bytes are padded to a multiple of four.
     */
    public void readDeferred(int mask, int sizeAndFlag, int key) {
        if (!has(mask)) {
            return;
        }
        alignTo(4);
        byte[] bytes = stream.readBytes(sizeAndFlag & 0x7FFFFFFF);
        String text = (sizeAndFlag & 0x80000000) != 0
                ? new String(bytes, StandardCharsets.ISO_8859_1)
                : new String(bytes, StandardCharsets.UTF_16LE);
        alignTo(4);
        properties.set(key, text);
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
