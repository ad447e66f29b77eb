package app.text;

/**
 * A colour with alpha, packed as 0xAARRGGBB.
 */
public final class ColorValue {
    public final int argb;

    public ColorValue(int argb) {
        this.argb = argb;
    }
}
