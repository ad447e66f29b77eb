package app.layout;

/**
 * Reads bits from a byte array taken as 16-bit little-endian words, most significant bit first,
 * and decodes symbols of a prefix code from a table made by BrotliState.buildHuffmanTable. Past the
 * end of the data it reads zero bits.
 */
public class BitReader {
    public byte[] data;
    public int position;
    public int end;
    // The next bits to read, aligned to the top of the word; bitCount of them are valid.
    public long bits;
    public int bitCount;

    public BitReader(byte[] data, int offset, int length) {
        this.data = data;
        this.position = offset;
        this.end = offset + length;
    }

    // Makes at least count bits (at most 32) available.
    private void fill(int count) {
        while (this.bitCount < count) {
            int low = this.position < this.end ? this.data[this.position++] & 0xFF : 0;
            int high = this.position < this.end ? this.data[this.position++] & 0xFF : 0;
            this.bits |= (long) ((high << 8) | low) << (48 - this.bitCount);
            this.bitCount += 16;
        }
    }

    private void skip(int count) {
        this.bits <<= count;
        this.bitCount -= count;
    }

    /**
     * Reads count bits, 0 to 32, as an unsigned number.
     */
    public int readBits(int count) {
        if (count == 0) {
            return 0;
        }
        fill(count);
        int value = (int) (this.bits >>> (64 - count));
        skip(count);
        return value;
    }

    /**
     * Decodes one symbol. The first rootBits bits index the table; an entry of symbolCount or more
     * is a subtree node, whose children for bit 0 and 1 are at twice its value and the next slot.
     * Only the code's length, taken from lengths, is consumed.
     */
    public int readSymbol(int[] table, byte[] lengths, int rootBits, int symbolCount) {
        fill(32);
        int symbol = table[(int) (this.bits >>> (64 - rootBits))];
        int depth = rootBits;
        while (symbol >= symbolCount) {
            if (depth >= 32) {
                throw new IllegalStateException("Invalid prefix code.");
            }
            int bit = (int) (this.bits >>> (63 - depth)) & 1;
            symbol = table[(symbol << 1) + bit];
            depth++;
        }
        skip(lengths[symbol] & 0xFF);
        return symbol;
    }
}
