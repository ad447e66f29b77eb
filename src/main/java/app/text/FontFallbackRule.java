package app.text;

import java.util.Map;

/**
 * Lists, for a family, the families to try in turn when it is missing. Keys are lower case family
 * names.
 */
public class FontFallbackRule {
    public final Map<String, String[]> fallbacks;

    public FontFallbackRule(Map<String, String[]> fallbacks) {
        this.fallbacks = fallbacks;
    }

    /** The first listed fallback found in sources, or null. */
    public FontContext resolve(String familyName, int fontStyle, FontSourceList sources) {
        if (familyName == null) {
            return null;
        }
        String[] families = this.fallbacks.get(familyName.toLowerCase());
        if (families == null) {
            return null;
        }
        for (String family : families) {
            FontContext font = sources.find(family, fontStyle);
            if (font != null) {
                return font;
            }
        }
        return null;
    }
}
