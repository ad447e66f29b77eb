package app.text;

/**
 * Writes 16-bit deltas as bits into a stream, in the code FontTransformer.transformedTransform
 * writes its deltas in: 0 as one 0 bit; otherwise |delta| 1 bits, a 0 terminator and a sign bit.
 */
public class GlyphEncoder {
    public Object writer;

    /** The mode is kept for the callers' sake; there is one code. */
    public GlyphEncoder(ByteStream stream, int mode) {
        this.writer = new BitWriter(stream, true);
    }

    public void encode(short delta) {
        BitWriter bits = (BitWriter) this.writer;
        if (delta == 0) {
            bits.writeBit(false);
            return;
        }
        for (int n = Math.abs(delta); n > 0; n--) {
            bits.writeBit(true);
        }
        bits.writeBit(false);
        bits.writeBit(delta < 0);
    }
}
