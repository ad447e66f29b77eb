package app.layout;

import java.util.HashMap;

/**
 * A style that carries its own property values by key (a table's base style, as StoryNode reads
 * it), over the values of the style it is based on.
 */
public class StyleTokenInfo extends TokenInfo {
    public HashMap<Integer, Object> values = new HashMap<>();
    public StyleTokenInfo baseStyle;

    /** The value set on this style itself; null when it sets none. */
    public Object getPropertyValue(int key) {
        return values.get(key);
    }

    /** The value the styles this one is based on give; the defaults at the end of the chain. */
    public Object lookupProperty(int key) {
        for (StyleTokenInfo style = baseStyle; style != null; style = style.baseStyle) {
            Object value = style.getPropertyValue(key);
            if (value != null) {
                return value;
            }
        }
        return ParagraphAttributes.getDefault(key);
    }
}
