package app.text;

import java.util.Map;

/**
 * Replaces a family by the one the table names for it. Keys are lower case family names.
 */
public class FontSubstitutionRule {
    public final Map<String, String> substitutes;

    public FontSubstitutionRule(Map<String, String> substitutes) {
        this.substitutes = substitutes;
    }

    /**
     * The font of the substitute family; defaultFamily stands in when the table has no entry for
     * familyName. Null when neither gives a font in sources.
     */
    public FontContext resolve(String familyName, int fontStyle, String defaultFamily, FontSourceList sources) {
        String substitute = familyName == null ? null : this.substitutes.get(familyName.toLowerCase());
        if (substitute == null) {
            substitute = defaultFamily;
        }
        return sources.find(substitute, fontStyle);
    }
}
