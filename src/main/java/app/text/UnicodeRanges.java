package app.text;

/**
 * The four 32-bit words of Unicode range bits of a font's OS/2 table (ulUnicodeRange1 to 4).
 */
public class UnicodeRanges {
    public int bits0;
    public int bits1;
    public int bits2;
    public int bits3;
}
