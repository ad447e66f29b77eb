package app.text;

/**
 * LZW-compressed data whose samples went through the TIFF predictor (predictor 2) first. Each
 * parameter is written only when its has flag is set; the ones left out take the defaults of the
 * PDF format (8 bits, 1 column, 1 colour, early change 1).
 */
public final class PredictorFilter extends StreamFilter {
    public int bitsPerComponent;
    public boolean hasBitsPerComponent;
    public int columns;
    public boolean hasColumns;
    public int colors;
    public boolean hasColors;
    public boolean earlyChange;
    public boolean hasEarlyChange;

    @Override
    public String getFilterName() {
        return "/LZWDecode";
    }

    /** For example "<< /Predictor 2 /Colors 3 /Columns 100 /EarlyChange 0 >>". */
    @Override
    public String getDecodeParams() {
        StringBuilder b = new StringBuilder("<< /Predictor 2");
        if (this.hasColors) {
            b.append(" /Colors ").append(this.colors);
        }
        if (this.hasBitsPerComponent) {
            b.append(" /BitsPerComponent ").append(this.bitsPerComponent);
        }
        if (this.hasColumns) {
            b.append(" /Columns ").append(this.columns);
        }
        if (this.hasEarlyChange) {
            b.append(" /EarlyChange ").append(this.earlyChange ? 1 : 0);
        }
        b.append(" >>");
        return b.toString();
    }
}
