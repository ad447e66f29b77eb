package app.text;

/**
 * A colour with alpha, packed as 0xAARRGGBB.
 */
public final class ColorValue {
    public final int argb;

    public ColorValue(int argb) {
        this.argb = argb;
    }

    /** Each channel is taken from its low 8 bits. */
    public ColorValue(int alpha, int red, int green, int blue) {
        this((alpha & 0xFF) << 24 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | (blue & 0xFF));
    }
}
