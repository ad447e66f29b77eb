package app.layout;

/**
 * A font, as a font and style pair holds it.
 */
public class FontInfo {
}
