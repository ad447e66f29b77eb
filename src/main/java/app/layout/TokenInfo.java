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
    /** KEY_SET, under the name StyleHolder2 reads it by. */
    public static final int[] ignoredKeys = KEY_SET;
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

    /** The identifier of the style it is based on (12287 none), and its run and paragraph formatting. */
    public int styleId = 12287;
    public ElementRun runProperties = new ElementRun();
    public CountedSource paragraphFormat = new CountedSource();

    /** A new style (a StyleEntry) of the kind, id, built-in identifier (0xFFE a user style) and name. */
    public static TokenInfo create(int kind, int id, int identifier, String name) {
        StyleEntry style = new StyleEntry();
        style.kind = kind;
        style.id = id;
        style.identifier = identifier;
        style.name = name;
        return style;
    }

    /** Links the style to its base once styleId is set (StyleResolver sets it first); nothing to link here. */
    public void finish() {
    }

    /** Called on a style before it is handed out; nothing is held, so nothing to do. */
    public void release() {
    }

    public boolean isEquivalentTo(TokenInfo other, ObjectSet<StylePair> visited) {
        return areEquivalent(this, other, visited);
    }

    /** The style's run formatting, written straight into runProperties. */
    public StyleProperties getFonts() {
        return new StyleProperties(runProperties, null);
    }

    public CountedSource getProps() {
        return paragraphFormat;
    }

    /** The style's paragraph formatting (CellUtils asks for 0), as getProps. */
    public CountedSource getSource(int index) {
        return paragraphFormat;
    }

    /** The tab stops the style's paragraph formatting sets; an empty list when it sets none. */
    public TabStopList getTabStops() {
        TabStopList tabs = paragraphFormat.getTabStops();
        return tabs != null ? tabs : new TabStopList();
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

    /** Where the style is listed among the others (HtmlNodeBuilder gives character styles 10, paragraph styles 0). */
    public int priority;

    /** Sets the values the given paragraph and run formatting hold onto the style's own; null gives none. */
    public void setProperties(CountedSource paragraph, ElementRun run) {
        if (paragraph != null) {
            paragraph.applyAllTo(paragraphFormat, null);
        }
        if (run != null) {
            run.applyAllTo(runProperties, null);
        }
    }

    /** Whether the style is a built-in heading (identifier 1 to 9). */
    public boolean isHeading() {
        return this.identifier >= 1 && this.identifier <= 9;
    }
}
