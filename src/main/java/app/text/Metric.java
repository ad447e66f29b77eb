package app.text;

/**
 * The horizontal metrics of one glyph, in font units: its advance width and left side bearing.
 */
public class Metric {
    public final int advance;
    public final int leftBearing;

    public Metric(int advance, int leftBearing) {
        this.advance = advance;
        this.leftBearing = leftBearing;
    }
}
