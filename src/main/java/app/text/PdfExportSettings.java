package app.text;

/**
 * Settings of a PDF export: the standard the file must conform to, and the logger that is told
 * what had to be changed for it.
 */
public class PdfExportSettings {
    public PdfCompliance compliance = new PdfCompliance(false);
    public Logger logger = NullLogger.INSTANCE;
    // Image compression: 0 chooses by the image, see PdfImage.
    public int compression;
    // JPEG quality of images, 0 to 100.
    public int quality = 100;
    public app.layout.ResampleOptions resampling = new app.layout.ResampleOptions();
    public boolean flattenTransparency;
    // 0 writes colours as RGB, 1 as CMYK.
    public int colorMode;
    public boolean interpolate;
    // Fonts named as a standard symbol font are written as that font.
    public boolean useSymbolFonts;
    // Which fonts go into the file: 0 all, 1 all but those of the standard families, 2 none.
    public int embedMode;

    public Logger getLogger() {
        return this.logger;
    }
}
