package app.text;

/**
 * The samples of an image, row after row: colour model 0 is RGB (3 bytes a pixel), 1 palette
 * indexes (into palette), 2 gray and 3 CMYK (4 bytes a pixel). alpha holds one byte a pixel when
 * hasAlpha is set.
 */
public final class PixelData {
    public byte[] pixels;
    public byte[] alpha = EmptyArrays.BYTES;
    public ColorValue[] palette;
    public int colorModel;
    public int bitsPerComponent = 8;
    public boolean hasAlpha;
    /** The pixels of an image as ARGB, one int a pixel, while they are edited (RasterImage.getPixels); release writes them back. */
    public int[] data;
    public RasterImage image;

    public byte getAlpha(int i) {
        return (byte) (this.data[i] >>> 24);
    }

    public byte getRed(int i) {
        return (byte) (this.data[i] >> 16);
    }

    public byte getGreen(int i) {
        return (byte) (this.data[i] >> 8);
    }

    public byte getBlue(int i) {
        return (byte) this.data[i];
    }

    public void setPixel(int i, byte alpha, byte red, byte green, byte blue) {
        this.data[i] = (alpha & 255) << 24 | (red & 255) << 16 | (green & 255) << 8 | blue & 255;
    }

    public void release() {
        this.image.setColors(this.data);
    }

    /**
     * The 8-bit RGB samples as CMYK: black is what the brightest component lacks of full, and
     * each colour is what its component lacks, with the black taken out. Alpha is kept.
     */
    public PixelData rgbToCmyk() {
        int count = this.pixels.length / 3;
        byte[] cmyk = new byte[count * 4];
        for (int i = 0; i < count; i++) {
            writeCmyk(cmyk, i * 4, this.pixels[i * 3] & 255, this.pixels[i * 3 + 1] & 255, this.pixels[i * 3 + 2] & 255);
        }
        return withCmyk(cmyk);
    }

    /** The palette indexes as the CMYK of their palette colours, one index of bitsPerComponent bits a pixel. */
    public PixelData indexedToCmyk() {
        int bits = this.bitsPerComponent;
        int perByte = 8 / bits;
        int mask = (1 << bits) - 1;
        int count = this.pixels.length * perByte;
        byte[] cmyk = new byte[count * 4];
        for (int i = 0; i < count; i++) {
            // The first pixel of a byte sits in its high bits.
            int shift = (perByte - 1 - i % perByte) * bits;
            int index = ((this.pixels[i / perByte] & 255) >> shift) & mask;
            int argb = this.palette[index].argb;
            writeCmyk(cmyk, i * 4, (argb >> 16) & 255, (argb >> 8) & 255, argb & 255);
        }
        return withCmyk(cmyk);
    }

    private PixelData withCmyk(byte[] cmyk) {
        PixelData result = new PixelData();
        result.pixels = cmyk;
        result.alpha = this.alpha;
        result.hasAlpha = this.hasAlpha;
        result.colorModel = 3;
        result.bitsPerComponent = 8;
        return result;
    }

    private static void writeCmyk(byte[] target, int offset, int r, int g, int b) {
        int k = 255 - Math.max(r, Math.max(g, b));
        int rest = 255 - k;
        target[offset] = (byte) (rest == 0 ? 0 : (rest - r) * 255 / rest);
        target[offset + 1] = (byte) (rest == 0 ? 0 : (rest - g) * 255 / rest);
        target[offset + 2] = (byte) (rest == 0 ? 0 : (rest - b) * 255 / rest);
        target[offset + 3] = (byte) k;
    }
}
