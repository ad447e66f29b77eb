package app.text;

/**
 * A single-byte TrueType font object: its characters are written with the standard codes, and
 * its source writes the encoding and the widths.
 */
public class SimpleFont extends FontInstance {
    public SimpleFont(PdfDocument environment, boolean bold, boolean italic, FontSource source) {
        super(environment, bold, italic, source);
    }

    @Override
    public void write(PdfWriter writer) {
        writer.write("<<");
        writer.writeEntry("/Type", "/Font");
        writer.writeEntry("/Subtype", "/TrueType");
        writer.writeEntry("/BaseFont", "/" + getBaseFontName());
        if (this.source instanceof CachedFont) {
            ((CachedFont) this.source).writeDescriptor(writer, getBaseFontName());
        }
        this.source.writeEncoding(writer);
        this.source.writeWidths(writer);
        writer.write(">>");
    }
}
