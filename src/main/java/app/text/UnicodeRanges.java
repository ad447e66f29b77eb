package app.text;

/**
 * The four 32-bit words of Unicode range bits of a font's OS/2 table (ulUnicodeRange1 to 4).
 */
public class UnicodeRanges {
    public int bits0;
    public int bits1;
    public int bits2;
    public int bits3;

    /** The ranges of a font that states none. */
    public static final UnicodeRanges EMPTY = new UnicodeRanges();

    public UnicodeRanges() {
    }

    /** The four words from the first 16 bytes of a FONTSIGNATURE, low byte first; bytes it lacks count as 0. */
    public UnicodeRanges(byte[] signature) {
        java.nio.ByteBuffer in = java.nio.ByteBuffer.wrap(java.util.Arrays.copyOf(signature, 16)).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        this.bits0 = in.getInt(0);
        this.bits1 = in.getInt(4);
        this.bits2 = in.getInt(8);
        this.bits3 = in.getInt(12);
    }
}
