package app.text;

/**
 * A colour with alpha, packed as 0xAARRGGBB.
 */
public final class ColorValue {
    public final int argb;

    public ColorValue(int argb) {
        this.argb = argb;
    }

    // The colour with its alpha replaced.
    public ColorValue(int alpha, ColorValue color) {
        this((alpha & 0xFF) << 24 | (color.argb & 0xFFFFFF));
    }
}
