package app.text;

import java.util.HashMap;
import java.util.Map;

/**
 * Where a font mapper looks for fonts: the installed fonts, the substitution and fallback rules
 * (null when not used), the default family, the synthesizer, the family aliases (keyed by lower
 * case name) and the last-resort font once it has been loaded.
 */
public class FontSettings {
    public FontSourceList sources;
    public FontSubstitutionRule substitutionRule;
    public FontFallbackRule fallbackRule;
    public DefaultFontSettings defaultFont;
    public FontSynthesizer synthesizer;
    public Map<String, String> aliases;
    public FontContext lastResortFont;

    /** Empty settings, with room for capacity fonts and aliases. */
    public FontSettings(int capacity) {
        this.sources = new FontSourceList(capacity);
        this.defaultFont = new DefaultFontSettings(null);
        this.synthesizer = new FontSynthesizer();
        this.aliases = new HashMap<>(capacity);
    }
}
