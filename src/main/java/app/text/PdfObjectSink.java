package app.text;

/**
 * Where indirect objects of a PDF file are written: the header "n 0 obj", the value through the
 * writer, then "endobj".
 */
public interface PdfObjectSink {
    PdfWriter getWriter();

    void writeObjStart(PdfObject object);

    void writeEndObject();

    /** Sends what is written to delegate instead of the stream, or to the stream again for null. */
    void setDelegate(PdfWriter delegate);
}
