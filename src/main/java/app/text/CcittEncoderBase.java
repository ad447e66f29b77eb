package app.text;

import java.io.IOException;

/**
 * Shared parts of the CCITT fax encoders: the code tables of ITU-T T.4, a bit buffer that fills
 * from the most significant bit, and the search for colour changes along a row. A set bit is a
 * black pixel.
 */
public abstract class CcittEncoderBase {
    /** Where encoded data goes. */
    public ByteStream output;

    /** Pending bits, aligned to bit 31. */
    public int bitBuffer;

    /** How many bits of bitBuffer are pending. */
    public int bitCount;

    // Each code is kept as (length << 16) | bits.

    /** Vertical mode codes for b1 - a1 + 3: VR3, VR2, VR1, V0, VL1, VL2, VL3. */
    public final int[] verticalCodes = {
        code(7, 0x03), code(6, 0x03), code(3, 0x03), code(1, 0x01), code(3, 0x02), code(6, 0x02), code(7, 0x02)
    };

    public final int[] horizontalCode = {code(3, 0x01)};

    public final int[] passCode = {code(4, 0x01)};

    private static final String[] WHITE_TERMINATING = {
        "00110101", "000111", "0111", "1000", "1011", "1100", "1110", "1111",
        "10011", "10100", "00111", "01000", "001000", "000011", "110100", "110101",
        "101010", "101011", "0100111", "0001100", "0001000", "0010111", "0000011", "0000100",
        "0101000", "0101011", "0010011", "0100100", "0011000", "00000010", "00000011", "00011010",
        "00011011", "00010010", "00010011", "00010100", "00010101", "00010110", "00010111", "00101000",
        "00101001", "00101010", "00101011", "00101100", "00101101", "00000100", "00000101", "00001010",
        "00001011", "01010010", "01010011", "01010100", "01010101", "00100100", "00100101", "01011000",
        "01011001", "01011010", "01011011", "01001010", "01001011", "00110010", "00110011", "00110100"
    };

    /** Make-up codes for 64, 128, ... 1728. */
    private static final String[] WHITE_MAKEUP = {
        "11011", "10010", "010111", "0110111", "00110110", "00110111", "01100100", "01100101",
        "01101000", "01100111", "011001100", "011001101", "011010010", "011010011", "011010100", "011010101",
        "011010110", "011010111", "011011000", "011011001", "011011010", "011011011", "010011000", "010011001",
        "010011010", "011000", "010011011"
    };

    private static final String[] BLACK_TERMINATING = {
        "0000110111", "010", "11", "10", "011", "0011", "0010", "00011",
        "000101", "000100", "0000100", "0000101", "0000111", "00000100", "00000111", "000011000",
        "0000010111", "0000011000", "0000001000", "00001100111", "00001101000", "00001101100", "00000110111", "00000101000",
        "00000010111", "00000011000", "000011001010", "000011001011", "000011001100", "000011001101", "000001101000", "000001101001",
        "000001101010", "000001101011", "000011010010", "000011010011", "000011010100", "000011010101", "000011010110", "000011010111",
        "000001101100", "000001101101", "000011011010", "000011011011", "000001010100", "000001010101", "000001010110", "000001010111",
        "000001100100", "000001100101", "000001010010", "000001010011", "000000100100", "000000110111", "000000111000", "000000100111",
        "000000101000", "000001011000", "000001011001", "000000101011", "000000101100", "000001011010", "000001100110", "000001100111"
    };

    /** Make-up codes for 64, 128, ... 1728. */
    private static final String[] BLACK_MAKEUP = {
        "0000001111", "000011001000", "000011001001", "000001011011", "000000110011", "000000110100", "000000110101", "0000001101100",
        "0000001101101", "0000001001010", "0000001001011", "0000001001100", "0000001001101", "0000001110010", "0000001110011", "0000001110100",
        "0000001110101", "0000001110110", "0000001110111", "0000001010010", "0000001010011", "0000001010100", "0000001010101", "0000001011010",
        "0000001011011", "0000001100100", "0000001100101"
    };

    /** Make-up codes for 1792, 1856, ... 2560, the same for both colours. */
    private static final String[] EXTENDED_MAKEUP = {
        "00000001000", "00000001100", "00000001101", "000000010010", "000000010011", "000000010100", "000000010101",
        "000000010110", "000000010111", "000000011100", "000000011101", "000000011110", "000000011111"
    };

    private static final int[][] TERMINATING = {table(WHITE_TERMINATING), table(BLACK_TERMINATING)};
    private static final int[][] MAKEUP = {table(WHITE_MAKEUP), table(BLACK_MAKEUP)};
    private static final int[] EXTENDED = table(EXTENDED_MAKEUP);

    /**
     * Encodes height rows of width pixels, one bit per pixel, rows stride bytes apart; returns the
     * number of bytes written to output.
     */
    public abstract int encode(byte[] buf, int offset, int width, int height, int[] bitsPerSample, int stride) throws IOException;

    private static int code(int length, int bits) {
        return (length << 16) | bits;
    }

    private static int[] table(String[] codes) {
        int[] result = new int[codes.length];
        for (int i = 0; i < codes.length; i++) {
            result[i] = code(codes[i].length(), Integer.parseInt(codes[i], 2));
        }
        return result;
    }

    public void resetBitBuffer() {
        this.bitBuffer = 0;
        this.bitCount = 0;
    }

    /**
     * The first column after start whose colour differs from the colour at start, or end when
     * there is none. A missing row (null) is all white, so it has no changes.
     */
    public int nextChange(byte[] row, int rowStart, int start, int end) {
        if (row == null || start >= end) {
            return end;
        }
        int colour = pixel(row, rowStart, start);
        for (int i = start + 1; i < end; i++) {
            if (pixel(row, rowStart, i) != colour) {
                return i;
            }
        }
        return end;
    }

    private static int pixel(byte[] row, int rowStart, int column) {
        return ((row[rowStart + (column >>> 3)] & 0xff) >>> (7 - (column & 7))) & 1;
    }

    /**
     * Adds the code at index of table to the bit buffer; returns how many whole bytes that moved
     * into out at pos.
     */
    public int putCode(byte[] out, int pos, int[] table, int index) {
        int entry = table[index];
        int length = entry >>> 16;
        int bits = entry & 0xffff;
        this.bitBuffer |= bits << (32 - this.bitCount - length);
        this.bitCount += length;
        int written = 0;
        while (this.bitCount >= 8) {
            out[pos + written++] = (byte) (this.bitBuffer >>> 24);
            this.bitBuffer <<= 8;
            this.bitCount -= 8;
        }
        return written;
    }

    /**
     * Writes a run of length pixels of colour (0 white, 1 black): make-up codes for the multiples
     * of 64, then the terminating code. Returns how many bytes moved into out at pos.
     */
    public int putRun(byte[] out, int pos, int length, int colour) {
        int written = 0;
        while (length >= 2560) {
            written += putCode(out, pos + written, EXTENDED, EXTENDED.length - 1);
            length -= 2560;
        }
        if (length >= 1792) {
            written += putCode(out, pos + written, EXTENDED, (length - 1792) / 64);
            length %= 64;
        } else if (length >= 64) {
            written += putCode(out, pos + written, MAKEUP[colour], length / 64 - 1);
            length %= 64;
        }
        written += putCode(out, pos + written, TERMINATING[colour], length);
        return written;
    }
}
