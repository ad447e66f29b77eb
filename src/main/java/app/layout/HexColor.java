package app.layout;

import app.text.ColorValue;

/**
 * Colours written as hex digits.
 */
public final class HexColor {
    private HexColor() {
    }

    /**
     * The opaque colour of six hex digits "rrggbb"; e.g. "336699" gives 0xFF336699.
     */
    public static ColorValue fromHex(String hex) {
        return new ColorValue(0xFF000000 | Integer.parseInt(hex, 16));
    }
}
