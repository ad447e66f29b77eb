package app.text;

/**
 * The 16-bit flags word of a record. Bits are numbered from the top: bit 0 is 0x8000 and bit 15
 * is 0x0001, so bits 8-15 are the low byte.
 */
public final class RecordFlags {
    public int bits;

    public boolean testBit(int bit) {
        return ((this.bits >> (15 - bit)) & 1) != 0;
    }

    /** The value of bits first to last, both included. */
    public int extractBits(int first, int last) {
        int width = last - first + 1;
        return (this.bits >> (15 - last)) & ((1 << width) - 1);
    }

    /** The object id the drawing records carry: bits 8-15. */
    public int getHighNibble() {
        return extractBits(8, 15);
    }

    public boolean isBit1() {
        return testBit(1);
    }

    public boolean isBit4() {
        return testBit(4);
    }
}
