package app.text;

/**
 * How an image is written into a PDF file: its compression (0 chooses by the source, see
 * PdfImage), JPEG quality, resampling to a resolution, colour handling, and where problems are
 * logged.
 */
public final class ImageParams {
    public int compression;
    public int quality;
    public Logger logger;
    public int logSource;
    public boolean flattenTransparency;
    // Transparency is kept unless the file's standard forbids it.
    public boolean allowTransparency = true;
    public boolean resample;
    // Target resolution in pixels per inch.
    public int resolution;
    // Images at or below this resolution are not resampled; 0 resamples any image.
    public int resampleThreshold;
    public boolean cmyk;
    public boolean interpolate;
}
