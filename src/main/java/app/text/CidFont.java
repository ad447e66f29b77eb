package app.text;

/**
 * A composite (Type 0) font object: its text is written as two-byte glyph ids (Identity-H), and
 * its one descendant is a TrueType CID font whose CIDs are the glyph ids.
 */
public class CidFont extends FontInstance {
    public CidFont(PdfDocument environment, boolean bold, boolean italic, CachedFont source) {
        super(environment, bold, italic, source);
    }

    @Override
    public void write(PdfWriter writer) {
        String name = "/" + getBaseFontName();
        writer.write("<<");
        writer.writeEntry("/Type", "/Font");
        writer.writeEntry("/Subtype", "/Type0");
        writer.writeEntry("/BaseFont", name);
        writer.writeEntry("/Encoding", "/Identity-H");
        writer.write("/DescendantFonts [<<");
        writer.writeEntry("/Type", "/Font");
        writer.writeEntry("/Subtype", "/CIDFontType2");
        writer.writeEntry("/BaseFont", name);
        writer.writeEntry("/CIDSystemInfo", "<< /Registry (Adobe) /Ordering (Identity) /Supplement 0 >>");
        writer.writeEntry("/CIDToGIDMap", "/Identity");
        ((CachedFont) this.source).writeDescriptor(writer, getBaseFontName());
        writer.write(">>]");
        writer.write(">>");
    }
}
