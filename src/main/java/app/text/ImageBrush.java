package app.text;

/**
 * Fills with an image, given as encoded bytes (PNG, JPEG, ...). The tile mode says how the image
 * repeats: 0 tile, 1 flip x, 2 flip y, 3 flip both, any other value not at all.
 */
public final class ImageBrush extends Brush {
    public static final int TILE_NONE = 4;

    public final byte[] image;
    public final int tileMode;
    private final BrushTransform transform;

    public ImageBrush(byte[] image, int tileMode, BrushTransform transform) {
        super(2);
        this.image = image;
        this.tileMode = tileMode;
        this.transform = transform;
    }

    public BrushTransform getTransform() {
        return this.transform;
    }
}
