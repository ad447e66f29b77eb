package app.layout;

/**
 * The end of a bookmark in the text (node type 10).
 */
public class BookmarkEnd extends Node2 implements app.text.Named {
    public String name;

    public BookmarkEnd() {
    }

    public BookmarkEnd(ContextSettings document, String name) {
        super(document);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public int getNodeType() {
        return 10;
    }
}
