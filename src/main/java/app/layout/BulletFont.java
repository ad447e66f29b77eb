package app.layout;

/**
 * The font of a paragraph's bullet; null when the bullet follows the text font.
 */
public class BulletFont {
    public FontProps font;
}
