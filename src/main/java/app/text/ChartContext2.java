package app.text;

/**
 * Data that is a JPEG file.
 */
public final class ChartContext2 extends StreamFilter {
    @Override
    public String getFilterName() {
        return "/DCTDecode";
    }
}
