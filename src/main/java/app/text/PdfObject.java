package app.text;

/**
 * An object of a PDF file. owner is the document it belongs to, and objectNumber its number in the
 * cross-reference table, 0 until one is given. Each kind of object writes its own value.
 */
public abstract class PdfObject {
    public PdfDocument owner;
    public int objectNumber;
    /** The cipher and key the object's stream is encrypted with (a CipherSpec and its bytes); null when unencrypted. */
    public Object cipher;
    public Object key;

    public PdfObject(PdfDocument owner) {
        this.owner = owner;
    }

    /** Writes the value of the object, for example a dictionary from "<<" to ">>". */
    public abstract void write(PdfWriter writer);
}
