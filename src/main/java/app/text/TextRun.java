package app.text;

/**
 * A run of drawn text, with the brushes its glyphs are filled and outlined with.
 */
public class TextRun {
    public Brush fillBrush;
    public Brush strokeBrush;
}
