package app.text;

/**
 * A bitmap that drawn content is rendered into, so raster operations can read what lies under
 * them. transform maps device space onto the bitmap's pixels; mask gathers the content drawn
 * since it was last rendered.
 */
public final class RasterTarget {
    public final ClipState clip;
    public final TransformState transformState;
    public final PathRecord transform;
    public final RasterImage image;
    public final Renderer renderer = new Renderer();
    public final CanvasTarget options;
    public final MaskShape mask = new MaskShape();

    /** A bitmap of one pixel to a device unit, covering the region, in the pixel format. */
    public RasterTarget(Bounds region, ClipState clip, TransformState transformState, int pixelFormat) {
        this.clip = clip;
        this.transformState = transformState;
        this.transform = new PathRecord(1.0f, 0.0f, 0.0f, 1.0f, -region.x, -region.y);
        this.image = new RasterImage(Math.max(1, (int) Math.ceil(region.width)),
                Math.max(1, (int) Math.ceil(region.height)), 72, 72, pixelFormat);
        this.options = new CanvasTarget(this.image);
    }
}
