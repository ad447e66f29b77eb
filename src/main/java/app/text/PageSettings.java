package app.text;

/**
 * How pages are written to a printer: the font taken for text whose own font is not found.
 */
public class PageSettings {
    public String defaultFont;
}
