package app.text;

/**
 * How a run of text is drawn: its font and the scale applied to the font size.
 */
public final class TextStyle {
    public FontSpec font;
    public float scale;
}
