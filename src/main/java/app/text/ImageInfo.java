package app.text;

/**
 * What an encoded image holds: its type, its size in pixels and its resolution in dots per inch.
 */
public final class ImageInfo {
    // XAML measures in device-independent units of 1/96 inch.
    private static final double UNITS_PER_INCH = 96.0;

    public final String mimeType;
    public final int widthPx;
    public final int heightPx;
    public final double resolutionX;
    public final double resolutionY;
    // Where the first pixel lies in the image's own pixel space: its top-left corner, at 0, 0.
    public final float originX = 0.0f;
    public final float originY = 0.0f;

    public ImageInfo(String mimeType, int widthPx, int heightPx, double resolutionX, double resolutionY) {
        this.mimeType = mimeType;
        this.widthPx = widthPx;
        this.heightPx = heightPx;
        this.resolutionX = resolutionX;
        this.resolutionY = resolutionY;
    }

    /** The properties of an image made in memory, which has no encoded type. */
    public static ImageInfo create(int widthPx, int heightPx, double resolutionX, double resolutionY) {
        return new ImageInfo(null, widthPx, heightPx, resolutionX, resolutionY);
    }

    /** As create, with one resolution across and down. */
    public static ImageInfo create(int widthPx, int heightPx, double resolution) {
        return create(widthPx, heightPx, resolution, resolution);
    }

    /** The size in pixels, the width in the low 32 bits and the height in the high 32 bits. */
    public long getSize() {
        return ObjectUtils.packLong(this.widthPx, this.heightPx);
    }

    // The width in 1/96 inch: 192 pixels at 192 dpi give 96.
    public double getWidth() {
        return this.widthPx * UNITS_PER_INCH / this.resolutionX;
    }

    public double getHeight() {
        return this.heightPx * UNITS_PER_INCH / this.resolutionY;
    }

    // The width in points (1/72 inch): 300 pixels at 150 dpi give 144.
    public float getWidthInPoints() {
        return (float) (this.widthPx * 72.0 / this.resolutionX);
    }

    public float getHeightInPoints() {
        return (float) (this.heightPx * 72.0 / this.resolutionY);
    }
}
