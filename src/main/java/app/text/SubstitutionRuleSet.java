package app.text;

/**
 * The rules a font is substituted by when a document describes it (FontSubstitutor, mode 1). The
 * set is made holding no rules, so a font stands for itself where it is installed.
 */
public class SubstitutionRuleSet {
    public final int kind;

    public SubstitutionRuleSet(int kind) {
        this.kind = kind;
    }

    /** The installed font of that name and style, or null; the request describing it decides nothing while no rule is held. */
    public FontContext substitute(String fontName, int fontStyle, FontRequest request, FontProvider resolver) {
        return resolver.findLocalFont(fontName, fontStyle);
    }
}
