package app.layout;

/**
 * The box style a value is laid out with: the font its text uses.
 */
public class LayoutBox {
    public FontInfo font;
}
