package app.layout;

/**
 * The fonts of a theme. A font is asked for by id: 0x10000 plus the script for the major
 * (heading) fonts, 0x20000 plus the script for the minor (body) fonts, where the script is 1
 * latin, 2 complex script and 3 east asian.
 */
public interface FontScheme {
    /** The face name of the font of that id. */
    String getFontName(int id);
}
