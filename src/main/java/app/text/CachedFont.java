package app.text;

/**
 * A font whose program goes into the PDF file, shared by the font objects made from it. Its
 * characters are written with the standard single-byte codes, from firstChar to lastChar.
 */
public class CachedFont extends FontSource {
    public final PdfDocument environment;
    public int firstChar = 32;
    public int lastChar = 255;
    // The object number of the stream holding the font program, 0 until it is given, and the
    // glyph ids the program keeps.
    public int fontFileNumber;
    public int[] glyphIds = new int[0];

    public CachedFont(FontContext font, PdfDocument environment) {
        super(font);
        this.environment = environment;
    }

    /** Records that the font program is written as object number, keeping the glyph ids of body. */
    @Override
    public void writeFontFile(int number, int[] body) {
        this.fontFileNumber = number;
        this.glyphIds = body;
    }

    @Override
    public void writeEncoding(PdfWriter doc) {
        doc.writeEntry("/Encoding", "/WinAnsiEncoding");
    }

    @Override
    public void writeWidths(PdfWriter doc) {
        doc.writeEntry("/FirstChar", this.firstChar);
        doc.writeEntry("/LastChar", this.lastChar);
        doc.writeEntry("/Widths", formatRange(this.firstChar, this.lastChar));
    }

    /** True for a code in the range whose character the font has a glyph for. */
    @Override
    public boolean isCharUsed(int code) {
        return code >= this.firstChar && code <= this.lastChar && isValidKey(StandardFonts.codes.lookup(code & 255));
    }

    @Override
    public void setRange(int firstChar, int lastChar) {
        this.firstChar = firstChar;
        this.lastChar = lastChar;
    }

    /** The font program is part of the file. */
    @Override
    public boolean isEnabledZ() {
        return true;
    }

    /** Writes the font descriptor entry, pointing at the font program once its number is given. */
    public void writeDescriptor(PdfWriter doc, String name) {
        doc.write("/FontDescriptor <<");
        doc.writeEntry("/Type", "/FontDescriptor");
        doc.writeEntry("/FontName", "/" + name);
        doc.writeEntry("/Flags", 32);
        doc.writeEntry("/CapHeight", toPercent(this.font.capHeight));
        if (this.fontFileNumber > 0) {
            doc.writeEntry("/FontFile2", this.fontFileNumber + " 0 R");
        }
        doc.write(">>");
    }
}
