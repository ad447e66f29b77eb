package app.layout;

import app.text.SortedIntMap;

/**
 * A table style with conditional formats (StyleHolder2), one for each kind of cell they apply to
 * (the holder's flags), over the style it is based on and the document's defaults (context).
 */
public class StyledNode extends TableStyle {
    public StyleSheet context;
    public SortedIntMap<StyleHolder2> styles;

    /** The style this one is based on. */
    public TokenInfo getParent() {
        return baseStyle;
    }

    public SortedIntMap<StyleHolder2> getStyles() {
        if (styles == null) {
            styles = new SortedIntMap<>();
        }
        return styles;
    }

    /** The value the style or the styles it is based on set (StyleEntry.getProperty); the mode (0 from StyleHolder2.findAttr) does not change it. */
    public Object getAncestorAttr(int key, int mode) {
        return getProperty(key, false);
    }

    /** As getAncestorAttr, else the cell default (StyleHolder2.getDefaultAttr falls back to the same). */
    public Object getDefaultAttr(int key) {
        Object value = getProperty(key, false);
        return value != null ? value : CellProperties.getDefault(key);
    }

    public Object getInheritedAttr(int key, boolean useDefault) {
        return getProperty(key, useDefault);
    }
}
