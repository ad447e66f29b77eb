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
    /** The document's default paragraph formatting (a table style's conditional format reads it last). */
    public CountedSource defaultAttrs = new CountedSource();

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

    /** The built-in styles' defaults by identifier (below 4094); no table of their formats is held, so each sets no paragraph property. */
    public java.util.List<StyleDefault> getDefaults() {
        return java.util.Collections.nCopies(4094, new StyleDefault());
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

    /** The built-in style of the identifier; with create set, made when missing (kind 2 for 85, 87 and 88, the character styles StyleResolver asks for, else 1); 12287 (none) gives null. */
    public TokenInfo getOrCreate(int identifier, boolean create) {
        TokenInfo style = lookupBuiltIn(identifier, false);
        if (style == null && create && identifier != 12287) {
            style = TokenInfo.create(identifier == 85 || identifier == 87 || identifier == 88 ? 2 : 1, nextId(), identifier, StyleIdParser.nameOf(identifier));
            register(style);
        }
        return style;
    }

    /** As getOrCreate (StyleResolver asks both for the same built-in identifiers). */
    public TokenInfo getById(int identifier, boolean create) {
        return getOrCreate(identifier, create);
    }

    public TokenInfo findByName(String name) {
        return find(name, false);
    }

    public void remove(TokenInfo style) {
        byId.remove(style.id);
    }

    /** The lowest id no style has; ids stay below 0xFFE, past which it throws. */
    public int nextId() {
        int id = 0;
        while (byId.containsKey(id)) {
            id++;
        }
        if (id >= 0xFFE) {
            throw new IllegalStateException("No style id is left.");
        }
        return id;
    }

    /** The name, else with 1, 2 ... appended, the first no style has. */
    public String uniqueName(String name) {
        String unique = name;
        for (int i = 1; find(unique, false) != null; i++) {
            unique = name + i;
        }
        return unique;
    }

    public void register(TokenInfo style) {
        style.owner = owner;
        byId.put(style.id, (StyleEntry) style);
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
        return lookupBuiltIn(identifier, false);
    }

    /** getOrCreate, find and register, under the names HtmlNodeBuilder calls. */
    public TokenInfo getStyleByIdentifier(int identifier, boolean create) {
        return getOrCreate(identifier, create);
    }

    public TokenInfo getStyleByName(String name, boolean aliases) {
        return find(name, aliases);
    }

    public void addStyle(TokenInfo style) {
        register(style);
    }
}
