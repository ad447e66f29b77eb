package app.text;

import java.util.ArrayList;

/**
 * A CFF INDEX: a counted list of byte strings. It is written as a 2-byte count, then (when the
 * count is not zero) the offset size, count + 1 offsets starting at 1, and the data.
 */
public class FillInfo {
    public final ArrayList<byte[]> items;

    public FillInfo(ArrayList<byte[]> items) {
        this.items = items;
    }

    /** Writes the index big-endian; the offset size is the fewest bytes that hold the last offset. */
    public void write(DataWriter writer) {
        writer.writeShort(this.items.size());
        if (this.items.size() == 0) {
            return;
        }
        int end = 1;
        for (byte[] item : this.items) {
            end += item.length;
        }
        int offSize = end <= 0xFF ? 1 : end <= 0xFFFF ? 2 : end <= 0xFFFFFF ? 3 : 4;
        writer.writeByte((byte) offSize);
        int offset = 1;
        writeOffset(writer, offset, offSize);
        for (byte[] item : this.items) {
            offset += item.length;
            writeOffset(writer, offset, offSize);
        }
        for (byte[] item : this.items) {
            writer.sink.stream.writeBytes(item, 0, item.length);
        }
    }

    private static void writeOffset(DataWriter writer, int offset, int offSize) {
        for (int shift = (offSize - 1) * 8; shift >= 0; shift -= 8) {
            writer.writeByte((byte) (offset >> shift));
        }
    }
}
