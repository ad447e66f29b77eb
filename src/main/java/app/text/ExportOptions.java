package app.text;

/**
 * Settings of an HTML export. Pages are boxes with the given margin (points), aligned 0 left,
 * 1 centre or 2 right; class names start with classPrefix. Fonts are written as web fonts in the
 * fontFormat (0 WOFF, 1 SVG), embedded as data URLs or as files, unless the viewer's system
 * fonts are used. Styles go inline into the head or into style sheet files; with
 * separateFontCss the font faces get a style sheet of their own. Graphics drawn as SVG use
 * pageOptions. Images written as JPEG use the quality (0 to 100).
 */
public class ExportOptions extends SaveSettings {
    public Platform encoding = Platform.getWriterEncoding();
    public String title;
    public boolean useSystemFonts;
    public int fontFormat;
    public boolean embedFonts;
    public boolean inlineStyles;
    public boolean separateFontCss;
    public String classPrefix;
    public float pageMargin;
    public int pageAlignment;
    public boolean drawPageBorders;
    public EncodeOptions pageOptions = new EncodeOptions();
    // Passed to the SVG writer of each graphic: how its page is sized (see ExporterFilter).
    public int pageSetting;
    public int quality = 100;

    public Logger getLogger() {
        return this.logger;
    }

    // How graphics that HTML can't express are drawn.
    public GraphicsOptions graphics = new GraphicsOptions();
    // Graphics go into the page's markup instead of SVG files of their own.
    public boolean embedGraphics;
}
