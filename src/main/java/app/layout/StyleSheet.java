package app.layout;

import java.util.Arrays;
import java.util.HashMap;

/**
 * A list style: one style per level; as a document's styles field, its styles by id.
 */
public class StyleSheet {
    public LevelStyle[] styles;
    /** The styles of a document by id (the document's styles field), and its default run formatting. */
    public HashMap<Integer, StyleEntry> byId = new HashMap<>();
    public PropertyMap defaults = new PropertyMap();

    /** The style of the id; with fallBack set, an unknown id gives style 0 (the default). */
    public StyleEntry lookup(int id, boolean fallBack) {
        StyleEntry style = byId.get(id);
        return style == null && fallBack ? byId.get(0) : style;
    }

    public TokenInfo findStyle(int id, boolean fallBack) {
        return lookup(id, fallBack);
    }

    /** The built-in style of the identifier; with fallBack set, style 0 when there is none. */
    public StyleEntry lookupBuiltIn(int identifier, boolean fallBack) {
        for (StyleEntry style : byId.values()) {
            if (style.identifier == identifier) {
                return style;
            }
        }
        return fallBack ? byId.get(0) : null;
    }

    /** The style of the id, else the built-in style of the identifier given. */
    public StyleEntry getOrDefault(int id, int builtInIdentifier) {
        StyleEntry style = lookup(id, false);
        return style != null ? style : lookupBuiltIn(builtInIdentifier, false);
    }

    /** The style at index in the order byId holds them (StyleIdRegistry walks them 0 to size - 1). */
    public TokenInfo get(int index) {
        for (StyleEntry style : byId.values()) {
            if (index-- == 0) {
                return style;
            }
        }
        return null;
    }

    /** The style named name, else with aliases set one that has it among its other names; null when none. */
    public TokenInfo find(String name, boolean aliases) {
        for (StyleEntry style : byId.values()) {
            if (name.equals(style.name)) {
                return style;
            }
        }
        if (aliases) {
            for (StyleEntry style : byId.values()) {
                if (Arrays.asList(style.getAliases()).contains(name)) {
                    return style;
                }
            }
        }
        return null;
    }

    /** The styles' own document, which the owner of each of its styles is. */
    public Object owner = this;

    /** The style of the id, else the style of defaultId. */
    public TokenInfo findById(int id, int defaultId) {
        TokenInfo style = byId.get(id);
        return style != null ? style : byId.get(defaultId);
    }

    /** The style whose built-in identifier (its kind of use, as a heading level) is identifier. */
    public TokenInfo getByIdentifier(int identifier) {
        for (TokenInfo style : byId.values()) {
            if (style.identifier == identifier) {
                return style;
            }
        }
        return null;
    }
}
