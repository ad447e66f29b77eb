/*
 * A PDF integer object that writes its value as one decimal token, so 42 is written as "42".
 */
package app.text;

public final class PdfIntObject extends PdfObject
{
    public int value;
    
    public PdfIntObject(final PdfDocument context) {
        super(context);
    }
    
    @Override
    public final void write(final PdfWriter pdfWriter) {
        final int value = this.value;
        final ThreadLocal<FormatState> state = ThreadLocalHolder.state;
        pdfWriter.writeToken(Integer.toString(value));
    }
}
