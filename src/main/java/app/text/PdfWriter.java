package app.text;

/**
 * Writes the text of a PDF file: operators, names, numbers and strings. Each kind of output says
 * where the text goes.
 */
public abstract class PdfWriter {
    /** Writes text as it stands. */
    public abstract void write(String text);
}
