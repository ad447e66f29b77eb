package app.text;

/**
 * A colour with alpha, packed as 0xAARRGGBB.
 */
public final class ColorValue {
    public static final ColorValue WHITE = new ColorValue(0xFFFFFFFF);
    public static final ColorValue BLACK = new ColorValue(0xFF000000);
    public static final ColorValue YELLOW = new ColorValue(0xFFFFFF00);
    public static final ColorValue RED = new ColorValue(0xFFFF0000);
    public static final ColorValue GREEN = new ColorValue(0xFF00FF00);
    public static final ColorValue BLUE = new ColorValue(0xFF0000FF);
    public static final ColorValue CYAN = new ColorValue(0xFF00FFFF);
    public static final ColorValue MAGENTA = new ColorValue(0xFFFF00FF);
    // Fully opaque white, put in place of colours that are fully transparent.
    public static final ColorValue SOLID_WHITE = new ColorValue(0xFFFFFFFF);
    // The automatic colour, drawn as black; its own instance, so it is told from BLACK.
    public static final ColorValue AUTO = new ColorValue(0xFF000000);
    // The two colours of shading passes: black darkens, white lightens.
    public static final ColorValue BASE = BLACK;
    public static final ColorValue ACCENT = WHITE;

    // No colour at all: alpha and every channel 0.
    public static final ColorValue EMPTY = new ColorValue(0);
    // Alpha 239 marks a colour that refers to another; red 17 is the window background and red 18
    // the window text of the system.
    public static final ColorValue WINDOW = new ColorValue(239, 17, 0, 0);
    public static final ColorValue WINDOW_TEXT = new ColorValue(239, 18, 0, 0);
    // Outlines are drawn in black.
    public static final ColorValue OUTLINE_COLOR = BLACK;

    // The background behind drawn text: none, so what lies under the text shows.
    public static final ColorValue TEXT_BACKGROUND = EMPTY;
    // What is drawn with when nothing was chosen: black, as a new drawing state's pen and text.
    public static final ColorValue DEFAULT_COLOR = BLACK;
    // EffectRenderer: a shape is drawn on KEY_COLOR, a colour no shape is expected to have, which is
    // then keyed out; a mask is drawn in MASK_COLOR, of which only the alpha is read.
    public static final ColorValue KEY_COLOR = new ColorValue(0xFFFF00FE);
    public static final ColorValue MASK_COLOR = BLACK;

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

    /** The lightness, 0 to 255: the mean of the largest and smallest channel (FillPaint compares a grey's level to a threshold). */
    public int brightness() {
        int max = Math.max(getRed(), Math.max(getGreen(), getBlue()));
        int min = Math.min(getRed(), Math.min(getGreen(), getBlue()));
        return (max + min) / 2;
    }

    public int getRed() {
        return (this.argb >> 16) & 0xFF;
    }

    public int getGreen() {
        return (this.argb >> 8) & 0xFF;
    }

    public int getBlue() {
        return this.argb & 0xFF;
    }

    /** True for the colour with no alpha and no channels, as EMPTY. */
    public boolean isEmpty() {
        return this.argb == 0;
    }

    /**
     * True for two colours of the same value, or two nulls. AUTO is the same only as itself, so it
     * is told from BLACK.
     */
    public static boolean same(ColorValue a, ColorValue b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null || a == AUTO || b == AUTO) {
            return false;
        }
        return a.argb == b.argb;
    }

    /** Throws IllegalStateException when value is the same colour as unexpected. */
    public static void ensureDistinct(ColorValue value, ColorValue unexpected) {
        if (same(value, unexpected)) {
            throw new IllegalStateException("Unexpected colour: " + (value == null ? "null" : Integer.toHexString(value.argb)));
        }
    }
}
