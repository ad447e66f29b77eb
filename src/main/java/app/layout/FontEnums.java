package app.layout;

import app.text.TableTagSet;

/**
 * The OpenDocument names of a font's pitch and generic family (style:font-pitch,
 * style:font-family-generic), by code in the order the format lists them.
 */
public final class FontEnums {
    public static final TableTagSet PITCH = new TableTagSet("fixed", "variable");
    public static final TableTagSet GENERIC_FAMILY = new TableTagSet("decorative", "modern", "roman", "script",
            "swiss", "system");

    private FontEnums() {
    }
}
