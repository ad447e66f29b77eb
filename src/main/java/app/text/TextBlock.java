package app.text;

import java.util.ArrayList;

/**
 * Text with its shaped lines. attributes are the font style bits it was shaped with, options the
 * output options of the text record. plainRun is set when every character got one glyph of its
 * own, defaultAdvances when the advances are the font's own.
 */
public final class TextBlock {
    public final String text;
    public final int attributes;
    public final int options;
    public final boolean plainRun;
    public final boolean defaultAdvances;
    public final ArrayList<TextLine> lines;

    public TextBlock(String text, int attributes, int options, boolean plainRun, boolean defaultAdvances,
            ArrayList<TextLine> lines) {
        this.text = text;
        this.attributes = attributes;
        this.options = options;
        this.plainRun = plainRun;
        this.defaultAdvances = defaultAdvances;
        this.lines = lines;
    }
}
