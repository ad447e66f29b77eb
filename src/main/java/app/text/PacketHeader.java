package app.text;

/**
 * The eight-byte header written before a packet body: a 16-bit flags word, the 16-bit packet
 * type and the 32-bit body size, in that order.
 */
public class PacketHeader {
    public int type;
    public int flags;
    public int size;
    /** The record's instance, written in the flags word's top 12 bits (a container's child count). */
    public int count;

    /** Always writes eight bytes, so a header can be written again in the same place. */
    public void write(TableStream os) {
        os.writeShort(this.flags | this.count << 4);
        os.writeShort(this.type);
        os.writeInt(this.size);
    }

    @Override
    public String toString() {
        return SimilarityMatcher.format("Type:0x{0}, Flags:0x{1}, Size:{2}",
                Integer.toHexString(this.type).toUpperCase(), Integer.toHexString(this.flags).toUpperCase(), this.size);
    }
}
