package app.text;

/**
 * Writes path operators as PDF content text to out.
 */
public class TextSink {
    public PdfWriter out;

    public TextSink(PdfWriter out) {
        this.out = out;
    }

    /** Writes a packed point as its x and y separated by a space: "12.5 700". */
    public void writePoint(long point) {
        this.out.write(ThreadLocalHolder.formatFloat(Float.intBitsToFloat((int) point)));
        this.out.write(" ");
        this.out.write(ThreadLocalHolder.formatFloat(ListUtil.highFloat(point)));
    }
}
