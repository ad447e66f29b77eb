package app.text;

import app.layout.ByteBlockDigest;

/**
 * The MD5 digest (RFC 1321): 16 bytes from 64-byte blocks of little-endian words. A copy made
 * with the copying constructor goes on from the same state.
 */
public final class DefaultSession extends ByteBlockDigest {
    /** The additive constants: the integer part of 2^32 * |sin(i + 1)|, for i from 0 to 63. */
    private static final int[] T = new int[64];
    /** The rotation of each step, four for each of the four rounds. */
    private static final int[] SHIFTS = {7, 12, 17, 22, 5, 9, 14, 20, 4, 11, 16, 23, 6, 10, 15, 21};

    static {
        for (int i = 0; i < 64; i++) {
            T[i] = (int) (long) Math.floor(Math.abs(StrictMath.sin(i + 1)) * 4294967296.0);
        }
    }

    public int h1;
    public int h2;
    public int h3;
    public int h4;
    public final int[] x = new int[16];
    public int wordCount;

    public DefaultSession() {
        super();
        reset();
    }

    public DefaultSession(DefaultSession source) {
        super(source);
        this.h1 = source.h1;
        this.h2 = source.h2;
        this.h3 = source.h3;
        this.h4 = source.h4;
        System.arraycopy(source.x, 0, this.x, 0, this.x.length);
        this.wordCount = source.wordCount;
    }

    @Override
    public String getAlgorithmName() {
        return "MD5";
    }

    @Override
    public int getDigestSize() {
        return 16;
    }

    /** Writes the 16 bytes at offset, then resets so the digest can be used again. */
    @Override
    public int doFinal(byte[] out, int offset) {
        padAndFinish();
        writeLittleEndian(this.h1, out, offset);
        writeLittleEndian(this.h2, out, offset + 4);
        writeLittleEndian(this.h3, out, offset + 8);
        writeLittleEndian(this.h4, out, offset + 12);
        reset();
        return 16;
    }

    private static void writeLittleEndian(int value, byte[] out, int offset) {
        out[offset] = (byte) value;
        out[offset + 1] = (byte) (value >>> 8);
        out[offset + 2] = (byte) (value >>> 16);
        out[offset + 3] = (byte) (value >>> 24);
    }

    @Override
    public void reset() {
        super.reset();
        this.h1 = 0x67452301;
        this.h2 = 0xefcdab89;
        this.h3 = 0x98badcfe;
        this.h4 = 0x10325476;
        this.wordCount = 0;
        for (int i = 0; i < this.x.length; i++) {
            this.x[i] = 0;
        }
    }

    @Override
    public void compressBlock(byte[] data, int i) {
        this.x[this.wordCount] = (data[i] & 0xFF) | (data[i + 1] & 0xFF) << 8 | (data[i + 2] & 0xFF) << 16 | (data[i + 3] & 0xFF) << 24;
        if (++this.wordCount == 16) {
            processBlock();
        }
    }

    /** The bit length goes into words 14 and 15, low word first, in a fresh block if need be. */
    @Override
    public void writeLength(long bits) {
        if (this.wordCount > 14) {
            processBlock();
        }
        this.x[14] = (int) bits;
        this.x[15] = (int) (bits >>> 32);
    }

    @Override
    public void processBlock() {
        int a = this.h1;
        int b = this.h2;
        int c = this.h3;
        int d = this.h4;
        for (int i = 0; i < 64; i++) {
            int f;
            int k;
            if (i < 16) {
                f = (b & c) | (~b & d);
                k = i;
            } else if (i < 32) {
                f = (b & d) | (c & ~d);
                k = (5 * i + 1) & 15;
            } else if (i < 48) {
                f = b ^ c ^ d;
                k = (3 * i + 5) & 15;
            } else {
                f = c ^ (b | ~d);
                k = (7 * i) & 15;
            }
            int sum = a + f + T[i] + this.x[k];
            a = d;
            d = c;
            c = b;
            b = b + Integer.rotateLeft(sum, SHIFTS[(i >> 4) * 4 + (i & 3)]);
        }
        this.h1 += a;
        this.h2 += b;
        this.h3 += c;
        this.h4 += d;
        // Cleared words leave zero padding for the block that carries the length.
        this.wordCount = 0;
        for (int i = 0; i < this.x.length; i++) {
            this.x[i] = 0;
        }
    }
}
