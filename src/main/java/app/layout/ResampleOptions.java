package app.layout;

/**
 * Whether images are downsampled for an export, to which resolution in pixels per inch, and above
 * which resolution (0: any) an image is downsampled at all.
 */
public final class ResampleOptions {
    public int mode;
    public boolean enabled;
    public int resolution = 220;
    public int threshold;
}
