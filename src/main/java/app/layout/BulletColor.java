package app.layout;

/**
 * The colour of a paragraph's bullet; null when the bullet follows the text colour.
 */
public class BulletColor {
    public Properties color;
}
