package app.layout;

/**
 * How pictures are rasterized: resolution, scale and quality.
 */
public class RenderSettings {
    public boolean antiAlias;
    public int dpi;
    public boolean highQuality;
    public float scale;
    /** The units per point of the paths drawn (1: points). */
    public int unitScale = 1;
}
