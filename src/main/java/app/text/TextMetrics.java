package app.text;

/**
 * Measures text set in a font. The flags say how the measuring is done.
 */
public final class TextMetrics {
    public final FontSpec font;
    public final int flags;

    public TextMetrics(FontSpec font, int flags) {
        this.font = font;
        this.flags = flags;
    }
}
