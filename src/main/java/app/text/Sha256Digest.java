/*
 * Computes a 32-byte SHA-256 digest using 32-bit ints. It keeps the eight chaining values h0..h7
 * and a 64-word schedule w, whose first 16 slots buffer the current block. doFinal lets the base
 * class pad and finish, writes the chaining values big-endian into the output, then resets so the
 * object can be reused. The copy constructor, copy and copyIn duplicate the full state, letting a
 * caller fork a running hash.
 */
package app.text;

import app.layout.ByteBlockDigest;

/**
 * Words enter through compressBlock and the 64-bit bit length through writeLength. Each full 16-word
 * block is compressed by processBlock.
 */
public final class Sha256Digest extends ByteBlockDigest implements CopyableState
{
    public int h0;
    public int h1;
    public int h2;
    public int h3;
    public int h4;
    public int h5;
    public int h6;
    public int h7;
    public int[] w;
    /**
     * Number of words buffered in w[0..15] for the current block; processBlock sets it back to 0.
     */
    public int wordCount;
    /**
     * Round constants, one per round; processBlock indexes them with t from 0 to 63.
     */
    public static final int[] K;
    
    public Sha256Digest() {
        super();
        this.w = new int[64];
        this.reset();
    }
    
    public Sha256Digest(final Sha256Digest sha256Digest) {
        super(sha256Digest);
        this.w = new int[64];
        this.copyState(sha256Digest);
    }
    
    /**
     * Bitwise choice: where n has a 1 the bit comes from n2, otherwise from n3 (n ^ 0xFFFFFFFF is
     * ~n).
     */
    public static int Ch(final int n, final int n2, final int n3) {
        return (n & n2) ^ ((n ^ 0xFFFFFFFF) & n3);
    }
    
    /**
     * Bitwise majority: each result bit is the value held by at least two of the three inputs.
     */
    public static int Maj(final int n, final int n2, final int n3) {
        return (n & n2) ^ (n & n3) ^ (n2 & n3);
    }
    
    /**
     * XOR of right-rotations by 2, 13 and 22; n << 10 | n >>> 22 is the rotation by 22.
     */
    public static int bigSigma0(final int n) {
        return (n << 10 | n >>> 22) ^ ((n >>> 2 | n << 30) ^ (n >>> 13 | n << 19));
    }
    
    /**
     * XOR of right-rotations by 6, 11 and 25.
     */
    public static int bigSigma1(final int n) {
        return (n << 7 | n >>> 25) ^ ((n >>> 6 | n << 26) ^ (n >>> 11 | n << 21));
    }
    
    @Override
    public final int getDigestSize() {
        return 32;
    }
    
    /**
     * Always returns 32, whatever offset was given; array needs 32 free bytes starting at n.
     */
    @Override
    public final int doFinal(final byte[] array, int n) {
        this.padAndFinish();
        BytePacker.intToBigEndian(this.h0, array, n);
        BytePacker.intToBigEndian(this.h1, array, n + 4);
        BytePacker.intToBigEndian(this.h2, array, n + 8);
        BytePacker.intToBigEndian(this.h3, array, n + 12);
        BytePacker.intToBigEndian(this.h4, array, n + 16);
        BytePacker.intToBigEndian(this.h5, array, n + 20);
        BytePacker.intToBigEndian(this.h6, array, n + 24);
        BytePacker.intToBigEndian(this.h7, array, n + 28);
        this.reset();
        n = 32;
        return n;
    }
    
    @Override
    public final String getAlgorithmName() {
        return "SHA-256";
    }
    
    @Override
    public final void copyIn(final CopyableState state) {
        this.copyState((Sha256Digest)state);
    }
    
    @Override
    public final CopyableState copy() {
        return new Sha256Digest(this);
    }
    
    @Override
    public final void processBlock() {
        // Expands the 16 block words to 64. Each new word adds w[i-16], w[i-7], a mix of w[i-2]
        // (rotate 17, rotate 19, shift 10) and a mix of w[i-15] (rotate 7, rotate 18, shift 3),
        // all modulo 2^32 through int overflow.
        for (int i = 16; i <= 63; ++i) {
            final int[] w = this.w;
            final int n = w[i - 2];
            final int n2 = (n >>> 10 ^ ((n >>> 17 | n << 15) ^ (n >>> 19 | n << 13))) + w[i - 7];
            final int n3 = w[i - 15];
            w[i] = n2 + (n3 >>> 3 ^ ((n3 >>> 7 | n3 << 25) ^ (n3 >>> 18 | n3 << 14))) + w[i - 16];
        }
        int a = this.h0;
        int b = this.h1;
        int c = this.h2;
        int d = this.h3;
        int e = this.h4;
        int f = this.h5;
        int g = this.h6;
        int h = this.h7;
        int t = 0;
        // eight rounds per pass; the working variables rotate by their roles instead of being shifted
        for (int round = 0; round < 8; ++round) {
            h += bigSigma1(e) + Ch(e, f, g) + K[t] + this.w[t];
            d += h;
            h += bigSigma0(a) + Maj(a, b, c);
            ++t;
            g += bigSigma1(d) + Ch(d, e, f) + K[t] + this.w[t];
            c += g;
            g += bigSigma0(h) + Maj(h, a, b);
            ++t;
            f += bigSigma1(c) + Ch(c, d, e) + K[t] + this.w[t];
            b += f;
            f += bigSigma0(g) + Maj(g, h, a);
            ++t;
            e += bigSigma1(b) + Ch(b, c, d) + K[t] + this.w[t];
            a += e;
            e += bigSigma0(f) + Maj(f, g, h);
            ++t;
            d += bigSigma1(a) + Ch(a, b, c) + K[t] + this.w[t];
            h += d;
            d += bigSigma0(e) + Maj(e, f, g);
            ++t;
            c += bigSigma1(h) + Ch(h, a, b) + K[t] + this.w[t];
            g += c;
            c += bigSigma0(d) + Maj(d, e, f);
            ++t;
            b += bigSigma1(g) + Ch(g, h, a) + K[t] + this.w[t];
            f += b;
            b += bigSigma0(c) + Maj(c, d, e);
            ++t;
            a += bigSigma1(f) + Ch(f, g, h) + K[t] + this.w[t];
            e += a;
            a += bigSigma0(b) + Maj(b, c, d);
            ++t;
        }
        // Adds the block's result into the chaining values; int overflow provides the required
        // addition modulo 2^32.
        this.h0 += a;
        this.h1 += b;
        this.h2 += c;
        this.h3 += d;
        this.h4 += e;
        this.h5 += f;
        this.h6 += g;
        this.h7 += h;
        // Clearing words 0..15 leaves zero padding for the next block, which writeLength relies
        // on.
        this.wordCount = 0;
        for (int k = 0; k < 16; ++k) {
            this.w[k] = 0;
        }
    }
    
    @Override
    public final void writeLength(final long n) {
        // A wordCount of 15 means w[14] already holds data, so the block is compressed first and
        // the length goes into the zeroed next block. The length words are only stored here; this
        // method does not compress the block that holds them.
        if (this.wordCount > 14) {
            this.processBlock();
        }
        this.w[14] = (int)(n >>> 32);
        this.w[15] = (int)(n & 0xFFFFFFFFL);
    }
    
    @Override
    public final void compressBlock(final byte[] array, final int n) {
        // Big-endian packing: bytes 01 02 03 04 give 0x01020304. The top byte needs no mask
        // because its sign-extension bits shift out.
        final int n2 = array[n] << 24 | (array[n + 1] & 0xFF) << 16 | (array[n + 2] & 0xFF) << 8 | (array[n + 3] & 0xFF);
        this.w[this.wordCount] = n2;
        // The 16th word completes the block and triggers compression.
        if (++this.wordCount == 16) {
            this.processBlock();
        }
    }
    
    public final void copyState(final Sha256Digest sha256Digest) {
        this.copyFrom(sha256Digest);
        this.h0 = sha256Digest.h0;
        this.h1 = sha256Digest.h1;
        this.h2 = sha256Digest.h2;
        this.h3 = sha256Digest.h3;
        this.h4 = sha256Digest.h4;
        this.h5 = sha256Digest.h5;
        this.h6 = sha256Digest.h6;
        this.h7 = sha256Digest.h7;
        // Copies all 64 schedule words, not just the 16 buffered ones.
        System.arraycopy(sha256Digest.w, 0, this.w, 0, sha256Digest.w.length);
        this.wordCount = sha256Digest.wordCount;
    }
    
    @Override
    public final void reset() {
        super.reset();
        // Restores the fixed initial chaining values and clears every schedule word, discarding
        // any buffered input.
        this.h0 = 1779033703;
        this.h1 = -1150833019;
        this.h2 = 1013904242;
        this.h3 = -1521486534;
        this.h4 = 1359893119;
        this.h5 = -1694144372;
        this.h6 = 528734635;
        this.h7 = 1541459225;
        this.wordCount = 0;
        for (int i = 0; i != this.w.length; ++i) {
            this.w[i] = 0;
        }
    }
    
    static {
        K = new int[] { 1116352408, 1899447441, -1245643825, -373957723, 961987163, 1508970993, -1841331548, -1424204075, -670586216, 310598401, 607225278, 1426881987, 1925078388, -2132889090, -1680079193, -1046744716, -459576895, -272742522, 264347078, 604807628, 770255983, 1249150122, 1555081692, 1996064986, -1740746414, -1473132947, -1341970488, -1084653625, -958395405, -710438585, 113926993, 338241895, 666307205, 773529912, 1294757372, 1396182291, 1695183700, 1986661051, -2117940946, -1838011259, -1564481375, -1474664885, -1035236496, -949202525, -778901479, -694614492, -200395387, 275423344, 430227734, 506948616, 659060556, 883997877, 958139571, 1322822218, 1537002063, 1747873779, 1955562222, 2024104815, -2067236844, -1933114872, -1866530822, -1538233109, -1090935817, -965641998 };
    }
}
