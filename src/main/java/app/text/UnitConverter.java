package app.text;

/**
 * Packs a pair of floats, such as a point or a size, into one long. An instance converts lengths
 * given in a metafile's units to pixels at its resolution: units 0 to 2 (world, display, pixel)
 * are pixels already, 3 is points, 4 inches, 5 document units of 1/300 inch and 6 millimetres.
 */
public final class UnitConverter {
    public int dpiX;
    public int dpiY;

    /** A resolution of 0 or less stands for the screen's 96 dots per inch. */
    public UnitConverter(int dpi) {
        this.dpiX = dpi > 0 ? dpi : 96;
        this.dpiY = this.dpiX;
    }

    /**
     * The first float goes in the low 32 bits and the second in the high 32 bits; the mask keeps
     * the first float's bits from sign-extending over the high half.
     */
    public static long pack(float x, float y) {
        return (Float.floatToRawIntBits(x) & 4294967295L) | ((long) Float.floatToRawIntBits(y) << 32);
    }

    /** How many pixels one unit is at dpi dots per inch. */
    private static double factor(int unit, int dpi) {
        switch (unit) {
            case 3:
                return dpi / 72.0;
            case 4:
                return dpi;
            case 5:
                return dpi / 300.0;
            case 6:
                return dpi / 25.4;
            default:
                return 1.0;
        }
    }

    /** A horizontal length in unit, in pixels. */
    public double convertLength(float value, int unit) {
        return value * factor(unit, this.dpiX);
    }

    /** A rectangle in unit, in pixels. */
    public Bounds convert(Bounds bounds, int unit) {
        double fx = factor(unit, this.dpiX);
        double fy = factor(unit, this.dpiY);
        return new Bounds((float) (bounds.x * fx), (float) (bounds.y * fy),
                (float) (bounds.width * fx), (float) (bounds.height * fy));
    }
}
