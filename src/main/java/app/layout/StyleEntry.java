package app.layout;

/**
 * A style of a document: its type (1 paragraph, 2 character, as DocUtils tells them apart), its
 * formatting and the style it is based on, and the two flags its format carries.
 */
public class StyleEntry extends TokenInfo {
    public int styleType;
    public PropertyMap properties = new PropertyMap();
    public StyleEntry baseStyle;
    public boolean primaryFlag;
    public boolean secondaryFlag;

    /** The value the style sets for key, else the one the styles it is based on set; with useDefault, the run default last. */
    public Object getProperty(int key, boolean useDefault) {
        Object value = properties.get(key);
        if (value == null) {
            value = getBaseProperty(key, false);
        }
        return value == null && useDefault ? ElementRun.getDefault(key) : value;
    }

    /** The value the styles this one is based on set for key; with useDefault, the run default last. */
    public Object getBaseProperty(int key, boolean useDefault) {
        for (StyleEntry style = baseStyle; style != null; style = style.baseStyle) {
            Object value = style.properties.get(key);
            if (value != null) {
                return value;
            }
        }
        return useDefault ? ElementRun.getDefault(key) : null;
    }

    /** Applies the formatting of the styles this one is based on, then its own, to target; the flags do not change it. */
    public void applyTo(PropertyMap target, int flags) {
        if (baseStyle != null) {
            baseStyle.applyTo(target, flags);
        }
        properties.applyAllTo(target, null);
    }

    /** The base style is the built-in style of styleId in the owner's styles. */
    @Override
    public void finish() {
        baseStyle = owner instanceof StyleSheet ? ((StyleSheet) owner).lookupBuiltIn(styleId, false) : null;
    }

    /** The format flags of the style, which it holds itself. */
    public StyleEntry getFormat() {
        return this;
    }

    /** Whether the style is marked to keep its paragraphs out of CellUtils.applyAutoIndent's tab; no reader sets it. */
    public boolean excluded;

    public boolean isExcluded() {
        return excluded;
    }

    public boolean hasPrimaryFlag() {
        return primaryFlag;
    }

    public boolean hasSecondaryFlag() {
        return secondaryFlag;
    }
}
