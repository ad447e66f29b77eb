package app.text;

import java.util.ArrayList;

/**
 * A CFF INDEX: a counted list of byte strings. It is written as a 2-byte count, then (when the
 * count is not zero) the offset size, count + 1 offsets starting at 1, and the data.
 */
public class FillInfo {
    public final ArrayList<byte[]> items;

    // The number of items; for a font collection header, the number of fonts.
    public int count;
    // A TrueType collection header read at the start of a font file: the offset of each font's
    // offset table, and the reader that seekFont moves.
    public int[] offsets = new int[0];
    private FontReader reader;
    private boolean collection;

    public FillInfo(ArrayList<byte[]> items) {
        this.items = items;
        this.count = items.size();
    }

    /** Reads a 'ttcf' collection header at the reader's position, if there is one. */
    public FillInfo(FontReader reader) {
        this.items = new ArrayList<>();
        this.reader = reader;
        if (reader.input.stream.length() - reader.input.stream.position() < 12) {
            return;
        }
        int tag = reader.readInt();
        if (tag != 0x74746366) {
            return;
        }
        this.collection = true;
        reader.readInt();
        this.count = reader.readInt();
        this.offsets = new int[this.count];
        for (int i = 0; i < this.count; i++) {
            this.offsets[i] = reader.readInt();
        }
    }

    /** Reads a CFF INDEX at the reader's position. */
    public static FillInfo read(CffDataReader reader) {
        int count = reader.reader.readUInt16();
        ArrayList<byte[]> items = new ArrayList<>(count);
        if (count == 0) {
            return new FillInfo(items);
        }
        int offSize = reader.readCard8();
        int[] offsets = new int[count + 1];
        for (int i = 0; i <= count; i++) {
            offsets[i] = reader.readOffset(offSize);
        }
        for (int i = 0; i < count; i++) {
            items.add(reader.readBytes(offsets[i + 1] - offsets[i]));
        }
        return new FillInfo(items);
    }

    /** The index as written by write. */
    public byte[] toBytes() {
        ByteSink sink = new ByteSink(0);
        write(new DataWriter(sink, 1));
        return sink.toByteArray();
    }

    public boolean isCollection() {
        return this.collection;
    }

    /** Moves the reader to the offset table of the font at index. */
    public void seekFont(int index) {
        this.reader.input.stream.seek(this.offsets[index] & 0xFFFFFFFFL);
    }

    public byte[] get(int index) {
        return this.items.get(index);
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
