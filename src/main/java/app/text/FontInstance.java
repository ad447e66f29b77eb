package app.text;

/**
 * A font object of a PDF document, as the page resources name it. Its resource name, such as
 * "/F3", is given in the order the document's fonts are made.
 */
public abstract class FontInstance extends PdfObject {
    public final boolean bold;
    public final boolean italic;
    public final FontSource source;
    public final String resourceName;

    public FontInstance(PdfDocument environment, boolean bold, boolean italic, FontSource source) {
        super(environment);
        this.bold = bold;
        this.italic = italic;
        this.source = source;
        this.resourceName = "/F" + (environment.resources.fontCatalog.fonts.count + 1);
    }

    /**
     * The font's name as a PDF name without the slash, spaces left out; a font not embedded gets
     * its style after a comma, as in "Arial,BoldItalic", so that the reader picks that face.
     */
    public String getBaseFontName() {
        String name = this.source.font.name.replace(" ", "");
        if (this.source.isEnabledZ() || !(this.bold || this.italic)) {
            return name;
        }
        return name + "," + (this.bold ? "Bold" : "") + (this.italic ? "Italic" : "");
    }
}
