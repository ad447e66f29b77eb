package common;

import app.text.FontContext;

/**
 * Finds a font to draw a character with when the font asked for cannot.
 */
public interface FontResolver {
    /**
     * A font to draw ch with in place of font, or null when font is to be kept. The flag is passed
     * on as the caller gives it.
     */
    FontContext resolveFallback(FontContext font, char ch, boolean flag);
}
