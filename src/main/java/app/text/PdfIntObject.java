package app.text;

public final class PdfIntObject extends LinkData
{
    public int value;
    
    public PdfIntObject(final PdfObjectContext context) {
        super(context);
    }
    
    /**
     * Writes value as a decimal token, for example -12 as "-12".
     */
    @Override
    public final void writeValue(final PdfWriter pdfWriter) {
        final int value = this.value;
        final ThreadLocal<FormatState> state = ThreadLocalHolder.state;
        pdfWriter.writeToken(Integer.toString(value));
    }
}
