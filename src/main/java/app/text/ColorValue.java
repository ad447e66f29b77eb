package app.text;

/**
 * A colour with alpha, packed as 0xAARRGGBB.
 */
public final class ColorValue {
    public static final ColorValue WHITE = new ColorValue(0xFFFFFFFF);
    public static final ColorValue BLACK = new ColorValue(0xFF000000);
    // Fully opaque white, put in place of colours that are fully transparent.
    public static final ColorValue SOLID_WHITE = new ColorValue(0xFFFFFFFF);
    // No colour: fully transparent.
    public static final ColorValue NONE = new ColorValue(0x00000000);
    // The automatic colour, drawn as black; its own instance, so it is told from BLACK.
    public static final ColorValue AUTO = new ColorValue(0xFF000000);
    // The two colours of shading passes: black darkens, white lightens.
    public static final ColorValue BASE = BLACK;
    public static final ColorValue ACCENT = WHITE;

    public final int argb;

    public ColorValue(int argb) {
        this.argb = argb;
    }

    // The colour with its alpha replaced.
    public ColorValue(int alpha, ColorValue color) {
        this((alpha & 0xFF) << 24 | (color.argb & 0xFFFFFF));
    }

    /** The alpha from 0, fully transparent, to 255, fully opaque. */
    public int getAlpha() {
        return this.argb >>> 24;
    }

    /** Each channel is taken from its low 8 bits. */
    public ColorValue(int alpha, int red, int green, int blue) {
        this((alpha & 0xFF) << 24 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | (blue & 0xFF));
    }
}
