package app.text;

/**
 * The media sizes of the PCL XL MediaSize enumeration, by their value, each packed as its
 * portrait width (low 32 bits) and height (high 32 bits) in twentieths of a point.
 */
public final class PageSizes {
    /** How far a page may be from a media size and still be printed on it: one point. */
    public static final int TOLERANCE = 20;

    public static final long[] SIZES = {
            size(12240, 15840), // 0 Letter
            size(12240, 20160), // 1 Legal
            size(11906, 16838), // 2 A4
            size(10440, 15120), // 3 Executive
            size(15840, 24480), // 4 Ledger
            size(16838, 23811), // 5 A3
            size(5940, 13680), // 6 COM10 envelope
            size(5580, 10800), // 7 Monarch envelope
            size(9184, 12983), // 8 C5 envelope
            size(6236, 12472), // 9 DL envelope
            size(14570, 20636), // 10 JIS B4
            size(10318, 14570), // 11 JIS B5
            size(9978, 14173), // 12 B5 envelope
            size(9978, 14173), // 13 ISO B5
            size(5669, 8391), // 14 Japanese postcard
            size(8391, 11339), // 15 Japanese double postcard
            size(8391, 11906), // 16 A5
            size(5953, 8391), // 17 A6
            size(7257, 10318), // 18 JIS B6
            0L, // 19 JIS 8K, which the writer never picks
    };

    private PageSizes() {
    }

    private static long size(int width, int height) {
        return PackedSize.pack(width, height);
    }
}
