/*
 * Resolves a font family and style to a FontContext by trying each source in turn. The order is an
 * exact match in the configured sources, then the substitution rule, the fallback rule, the
 * configured default family, the sources' default font, and finally a lazily loaded last-resort
 * font. All lookups read the shared fontSources settings, which the INSTANCE singleton exposes to
 * every caller.
 */
package app.text;

import java.util.Map;

public final class FontMapper implements FontProvider {
    /**
     * Single shared mapper. Its fontSources field is public and not final, so replacing it changes
     * lookups for every user of INSTANCE.
     */
    public static final FontMapper INSTANCE = new FontMapper();
    
    public FontSettings fontSources = new FontSettings(0);
    
    @Override
    public final FontContext getFont(final String familyName, final int fontStyle) {
        FontContext font;
        if ((font = this.findLocalFont(familyName, fontStyle)) != null) {
            return font;
        }
        final FontSettings fontSources = this.fontSources;
        final FontSubstitutionRule substitutionRule = (FontSubstitutionRule)fontSources.substitutionRule;
        // Substitution and fallback rules are optional; a null rule simply skips that step.
        if (substitutionRule != null && (font = substitutionRule.resolve(familyName, fontStyle, null, (FontSourceList)fontSources.sources)) != null) {
            return font;
        }
        final FontSettings fontSources2 = this.fontSources;
        final FontFallbackRule fallbackRule = (FontFallbackRule)fontSources2.fallbackRule;
        FontContext font2 = null;
        if (fallbackRule != null) {
            final FontSourceList sources = (FontSourceList)fontSources2.sources;
            final FontContext fallback = fallbackRule.resolve(familyName, fontStyle, sources);
            if ((font2 = fallback) == null && StringUtil.isNotEmpty(null)) {
                font2 = fallbackRule.resolve(null, fontStyle, sources);
            }
        }
        if (font2 != null) {
            return font2;
        }
        final FontSettings fontSources3 = this.fontSources;
        final FontContext defaultFont = ((FontSourceList)fontSources3.sources).find(((DefaultFontSettings)fontSources3.defaultFont).familyName, fontStyle);
        if (defaultFont != null) {
            return defaultFont;
        }
        final FontSettings fontSources4 = this.fontSources;
        FontContext anyFont = ((FontSourceList)fontSources4.sources).getDefault();
        if (anyFont == null) {
            // The last-resort font is loaded once and cached in the settings, so later calls reuse
            // it. If loading yields null, the next call tries again.
            if ((FontContext)fontSources4.lastResortFont == null) {
                fontSources4.lastResortFont = LastResortFont.load();
            }
            anyFont = (FontContext)fontSources4.lastResortFont;
        }
        if (anyFont == null) {
            // Reached only when every step above, including the last-resort load, produced
            // nothing.
            throw new IllegalStateException("Cannot find any fonts in specified font sources.");
        }
        return anyFont;
    }
    
    /**
     * Returns null when StringUtil.isNotEmpty rejects the name or the sources have no match for
     * it.
     */
    @Override
    public final FontContext findLocalFont(final String name, final int fontStyle) {
        FontContext e;
        if (!StringUtil.isNotEmpty(name) || (e = ((FontSourceList)this.fontSources.sources).find(name, fontStyle)) == null) {
            return null;
        }
        return e;
    }
    
    @Override
    public final FontContext synthesize(final FontContext fontContext, final int n, final boolean b) {
        // Delegates to the configured synthesizer, passing this mapper as the provider argument.
        return ((FontSynthesizer)this.fontSources.synthesizer).synthesize(fontContext, n, b, this);
    }
    
    /**
     * The alias lookup lowercases the key, so "Serif" and "serif" both query "serif". Returns null
     * when no alias exists, and a null s throws.
     */
    public final String canonicalName(final String s) {
        return (String)((Map)this.fontSources.aliases).get(s.toLowerCase());
    }
}
