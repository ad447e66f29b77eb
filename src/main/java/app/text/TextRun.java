package app.text;

/**
 * A run of drawn text, with the brushes its glyphs are filled and outlined with.
 */
public class TextRun {
    public Brush fillBrush;
    public Brush strokeBrush;
    public String text;
    // Where the run starts: x as float bits in the low 32 bits, y in the high 32 bits.
    public long origin;
    // Places the run's glyphs on the page.
    public PathRecord transform;
}
