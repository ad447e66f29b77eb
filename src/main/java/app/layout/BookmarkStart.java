package app.layout;

/**
 * The start of a bookmark in the text (node type 9).
 */
public class BookmarkStart extends Node2 implements app.text.Named {
    public String name;

    public BookmarkStart() {
    }

    public BookmarkStart(ContextSettings document, String name) {
        super(document);
        this.name = name;
    }

    /** The kind given as the third argument is not kept (TextSelectionSource passes 0). */
    public BookmarkStart(ContextSettings document, String name, int kind) {
        this(document, name);
    }

    public String getName() {
        return name;
    }
    /** The node the start is tied to (a field's separator it stands at); null when none. */
    public Node2 linkedNode;

    @Override
    public int getNodeType() {
        return 9;
    }
}
