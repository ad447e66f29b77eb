package app.layout;

/**
 * A node of a tree of markup tokens, with its kind, its parent and its state (ParserState2
 * handles the nodes by kind: 16 an underline, 20 a group, 24 and 25 blocks).
 */
public class ParseNode extends Token {
    public ParseNode parent;
    public int state;

    /** 0 here; each kind of node answers its own. */
    public byte tagKind() {
        return 0;
    }

    /** State 1 is the one a node is put in when it is done (ParserState2). */
    public boolean isClosed() {
        return state == 1;
    }

    public boolean isKind(byte first, byte second) {
        return tagKind() == first || tagKind() == second;
    }

    /** The nearest ancestor of either kind; null for none. */
    public ParseNode findParent(byte first, byte second) {
        ParseNode node = parent;
        while (node != null && !node.isKind(first, second))
            node = node.parent;
        return node;
    }
}
