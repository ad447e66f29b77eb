package app.layout;

import app.text.ObjectSet;
import app.text.StylePair;

/**
 * A token read from text, with the character code it stands for.
 */
public class TokenInfo {
    public int ch;
    /** The codes a list level's comparison and hash pass over (Formatting.sameAs/hashCode); the code names none, so none are passed over. */
    public static final int[] KEY_SET = {};
    /** The kind of style (3 a table style, as StoryNode.validateSpan checks). */
    public int kind;
    /** The style's id in its document (the value a run's style attribute, 50, holds). */
    public int id;
    /** The style's built-in identifier: which built-in style it is (1 to 9 the headings). */
    public int identifier;
    /** The document's styles the style belongs to. */
    public Object owner;
    /** The style's name, and the comma-separated other names it is also known by (null for none). */
    public String name;
    public String aliases;

    /** Whether the style is one of the built-in styles: any identifier below 4094 (0xFFE, a user style in the binary format's sti). */
    /** The style's own value of the property (inherited ones too when asked); it holds none. */
    public Object getProperty(int key, boolean inherited) {
        return null;
    }

    public boolean isBuiltIn() {
        return this.identifier < 4094;
    }

    public Object getOwner() {
        return this.owner;
    }

    /** The other names of the style, one an item (TocField matches its \t style names to them too). */
    public String[] getAliases() {
        return this.aliases == null ? new String[0] : this.aliases.split(",");
    }

    /**
     * Whether two styles, of one document or of two, are the same style: both missing, or of the
     * same kind, id and identifier. A pair already under comparison (in visited) counts as the same.
     */
    public static boolean areEquivalent(TokenInfo first, TokenInfo second, ObjectSet<StylePair> visited) {
        if (first == second) {
            return true;
        }
        if (first == null || second == null) {
            return false;
        }
        if (visited != null && !visited.add(new StylePair(first, second))) {
            return true;
        }
        return first.kind == second.kind && first.id == second.id && first.identifier == second.identifier;
    }
}
