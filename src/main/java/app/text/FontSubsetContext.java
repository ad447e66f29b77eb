package app.text;

/**
 * The type Font subset context.
 */
public final class FontSubsetContext
{
    public PathWriter pathWriter;
    public FontProgram glyph;
    public StringBuilder buffer;

    /**
     * Instantiates a new Font subset context.
     *
     * @param fontContext the font context
     */
    public FontSubsetContext(final FontContext fontContext)
    {
        this.buffer = new StringBuilder();
        this.glyph = fontContext.newFont(false, true, false);
        this.pathWriter = new PathWriter(this.glyph);
        this.glyph.setFlags(32);
    }

    /**
     * Font name string.
     *
     * @return the string
     */
    public final String fontName()
    {
        // The name comes from the newly created program's font, not from the context passed to the
        // constructor.
        return this.glyph.font.name;
    }
}
