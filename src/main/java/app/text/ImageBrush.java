package app.text;

/**
 * Fills with an image, given as encoded bytes (PNG, JPEG, ...). The tile mode says how the image
 * repeats: 0 tile, 1 flip x, 2 flip y, 3 flip both, any other value not at all.
 */
public final class ImageBrush extends Brush {
    public static final int TILE_NONE = 4;

    public byte[] image;
    public int tileMode;
    private final BrushTransform transform;
    // How opaque the image is drawn, from 0 to 1.
    public float alpha = 1.0f;
    /** Whether the image is laid on the bounds given to it rather than on those of what it fills. */
    public boolean fixed;
    // The part of the image used, in pixels; empty for the whole image.
    public Bounds bounds = Bounds.EMPTY;

    public ImageBrush(byte[] image, int tileMode, BrushTransform transform) {
        super(2);
        this.image = image;
        this.tileMode = tileMode;
        this.transform = transform;
    }

    /** An image brush whose transform starts empty, to be built up with multiply. */
    public ImageBrush(byte[] image, int tileMode) {
        this(image, tileMode, new BrushTransform(null));
    }

    public BrushTransform getTransform() {
        return this.transform;
    }

    // The matrix placing the image, or null when it is placed as it is.
    public PathRecord path() {
        return this.transform == null ? null : this.transform.toPathRecord();
    }

    @Override
    public void apply(GeometryTransform transform) {
        this.image = transform.transformImage(this.image);
    }
}
