package app.layout;

import app.text.Bounds;
import app.text.FontSpec;
import app.text.ListUtil;

/**
 * A math layout box that stands for a piece of text, such as the "&" that splits an array row
 * into columns.
 */
public class TextBox extends MathLayout {
    public String text;
    /** Whether the text is a run of separators (TextRunBuilder). */
    public boolean flag;

    public TextBox(MathLayoutContext run, StyleNode style, String text) {
        super(run, style);
        this.text = text;
    }

    // A box of text set in font, for the box whose run is run.
    public TextBox(MathLayoutContext run, String text, MathLayoutContext font) {
        this(font, null, text);
    }

    /** A box of text of a run of the given format (TextRunBuilder); the format changes nothing here. */
    public TextBox(MathLayoutContext run, String text, ElementRun format) {
        this(run, null, text);
    }

    /** The box is as wide as its text and a line high, with its baseline at the font's ascent. */
    @Override
    public void arrange() {
        FontSpec font = getMetrics();
        long size = font.measureText(this.text);
        this.bounds = new Bounds(this.bounds.x, this.bounds.y, Float.intBitsToFloat((int) size), Math.max(ListUtil.highFloat(size), this.minHeight));
        this.baseline = font.getAscent();
    }
}
