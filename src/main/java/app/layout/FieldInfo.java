package app.layout;

/**
 * What an entry field gives to an index: the entry text, its first argument, and the nodes it
 * stands over; its kind (the first letter of \f), the bookmark of its page range (\r), and its
 * cross-reference text (\t).
 */
public class FieldInfo {
    public String text;
    public ElementScope range;
    public char kind;
    public String bookmarkName;
    public String crossReference;

    public FieldInfo(FieldBase field) {
        FieldState tree = field.getOrBuildFieldTree();
        this.text = tree.getArgument(0);
        this.range = tree.resolveScope(tree.getCell(0));
        String kind = tree.getSwitchValue("\\f", true);
        this.kind = kind == null || kind.isEmpty() ? 0 : kind.charAt(0);
        this.bookmarkName = tree.getSwitchValue("\\r", true);
        this.crossReference = tree.getSwitchValue("\\t", true);
    }

    /** Whether the entry gives a page number (no cross-reference text in its place); guessed from PathNode marking a node that holds one as terminal. */
    public boolean isTerminal() {
        return crossReference == null;
    }
}
