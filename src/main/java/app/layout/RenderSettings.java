package app.layout;

/**
 * How pictures are rasterized: resolution, scale and quality.
 */
public class RenderSettings {
    public boolean antiAlias;
    public int dpi;
    public boolean highQuality;
    public float scale;
}
