package app.text;

/**
 * Writes character codes of a font as PDF string text: a prefix, then the codes between an
 * opening and a closing marker. codeLength is the number of bytes each code takes.
 */
public abstract class CMapBase {
    public final int codeLength;

    public CMapBase(int codeLength) {
        this.codeLength = codeLength;
    }

    /** Writes what comes before the string. */
    public abstract void writePrefix(PdfWriter doc);

    /** Writes the mark that opens the string. */
    public abstract void writeOpenMarker(PdfWriter doc);

    /** Writes the mark that closes the string. */
    public abstract void writeCloseMarker(PdfWriter doc);

    /** Writes character code cc of font. */
    public abstract void writeChar(int font, int cc, PdfWriter doc);
}
