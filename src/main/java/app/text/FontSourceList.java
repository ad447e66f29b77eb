package app.text;

import java.util.ArrayList;

/**
 * The fonts a mapper can choose from, in the order they were added.
 */
public class FontSourceList extends ArrayList<FontContext> {
    public FontSourceList(int capacity) {
        super(capacity);
    }

    /**
     * The font named familyName (case ignored) with exactly the given style, else the first font
     * of that name in any style; null when none has the name or the name is null.
     */
    public FontContext find(String familyName, int fontStyle) {
        if (familyName == null) {
            return null;
        }
        FontContext sameName = null;
        for (FontContext font : this) {
            if (familyName.equalsIgnoreCase(font.name)) {
                if (font.style == fontStyle) {
                    return font;
                }
                if (sameName == null) {
                    sameName = font;
                }
            }
        }
        return sameName;
    }

    /** The first font, or null when the list is empty. */
    public FontContext getDefault() {
        return isEmpty() ? null : get(0);
    }
}
