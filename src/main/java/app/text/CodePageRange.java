package app.text;

/**
 * The code page range bits of a font's OS/2 table: low is ulCodePageRange1, high
 * ulCodePageRange2.
 */
public class CodePageRange {
    /**
     * The ulCodePageRange1 bit of each Windows charset: ANSI Latin 1, Eastern Europe, Russian,
     * Greek, Turkish, Hebrew, Arabic, Baltic, Vietnamese, Thai, Shift-JIS, GB2312, Hangeul,
     * Big5, Johab, Mac and OEM, and Symbol.
     */
    public static final ByteIntMap CHARSET_BITS = new ByteIntMap(
            new byte[] {0, (byte) 238, (byte) 204, (byte) 161, (byte) 162, (byte) 177, (byte) 178, (byte) 186,
                    (byte) 163, (byte) 222, (byte) 128, (byte) 134, (byte) 129, (byte) 136, (byte) 130, 77,
                    (byte) 255, 2},
            new int[] {1, 1 << 1, 1 << 2, 1 << 3, 1 << 4, 1 << 5, 1 << 6, 1 << 7,
                    1 << 8, 1 << 16, 1 << 17, 1 << 18, 1 << 19, 1 << 20, 1 << 21, 1 << 29,
                    1 << 30, 1 << 31});

    /** The same table the other way round: the Windows charset of each code page bit. */
    public static final IntByteMap CHARSETS = new IntByteMap(CHARSET_BITS.values, CHARSET_BITS.keys);

    public int low;
    public int high;

    /** The ranges of a font that states none. */
    public static final CodePageRange EMPTY = new CodePageRange(0, 0);

    /** The two words at bytes 16 to 23 of a FONTSIGNATURE (fsCsb), low byte first; bytes it lacks count as 0. */
    public CodePageRange(byte[] signature) {
        this(java.nio.ByteBuffer.wrap(java.util.Arrays.copyOf(signature, 24)).order(java.nio.ByteOrder.LITTLE_ENDIAN).getInt(16),
                java.nio.ByteBuffer.wrap(java.util.Arrays.copyOf(signature, 24)).order(java.nio.ByteOrder.LITTLE_ENDIAN).getInt(20));
    }

    public CodePageRange(int low, int high) {
        this.low = low;
        this.high = high;
    }

    /** True when bit 31 of the low word, the Symbol character set, is set. */
    public boolean isSymbol() {
        return (this.low & (1 << 31)) != 0;
    }
}
