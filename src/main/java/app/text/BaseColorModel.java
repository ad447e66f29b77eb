package app.text;

/**
 * Turns pixel values into colour components: how many bits a pixel has, the size of each
 * component, the colour space and how transparency is handled.
 */
public abstract class BaseColorModel {
    public int pixelBits;
    public int[] componentSizes;
    public ColorSpace colorSpace;
    public boolean supportsAlpha;
    public boolean isAlphaPremultiplied;
    /** 1 opaque, 2 bitmask, 3 translucent. */
    public int transparency;
    public int transferType;
    /** Colour components plus the alpha component when there is one. */
    public int numComponents;

    public BaseColorModel(int pixelBits, int[] bits, ColorSpace colorSpace, boolean hasAlpha,
            boolean isAlphaPremultiplied, int transparency, int transferType) {
        if (pixelBits < 1) {
            throw new IllegalArgumentException("Number of bits must be > 0");
        }
        this.numComponents = colorSpace.numComponents + (hasAlpha ? 1 : 0);
        if (bits.length < this.numComponents) {
            throw new IllegalArgumentException("Number of color/alpha components should be "
                    + this.numComponents + " but length of bits array is " + bits.length);
        }
        this.pixelBits = pixelBits;
        this.componentSizes = bits.clone();
        this.colorSpace = colorSpace;
        this.supportsAlpha = hasAlpha;
        this.isAlphaPremultiplied = isAlphaPremultiplied;
        this.transparency = transparency;
        this.transferType = transferType;
    }

    public abstract int getRed(int pixel);

    public abstract int getGreen(int pixel);

    public abstract int getBlue(int pixel);

    public abstract int getAlpha(int pixel);
}
