package app.layout;

/**
 * A node of a tree of markup tokens, with its kind, its parent and its state (ParserState2
 * handles the nodes by kind: 16 an underline, 20 a group, 24 and 25 blocks).
 */
public class ParseNode extends BlockParser {
    public ParseNode parent;
    public int state;
    /** True while the node is open (EmptyMatcher clears it). */
    public boolean flag = true;

    /** The block type is the node kind: BlockParserRegistry makes a node by its kind. */
    @Override
    public byte getTypeCode() {
        return tagKind();
    }

    /** No line opens a node here and no char starts one; the kinds that read lines answer their own (ParserBase, LineToken). */
    @Override
    public boolean matchesAt(String text, int start) {
        return false;
    }

    @Override
    public boolean isStartChar(char c) {
        return false;
    }

    /** 0 here; each kind of node answers its own. */
    public byte tagKind() {
        return 0;
    }

    /** State 1 is the one a node is put in when it is done (ParserState2). */
    public boolean isClosed() {
        return state == 1;
    }

    public final byte kind() {
        return tagKind();
    }

    /** Puts the node in state 1, done. */
    public void close() {
        state = 1;
    }

    /** The first container after this one among its parent's children, open ones only when open is true; null for none. */
    public ContainerTag next(boolean open) {
        if (!(parent instanceof ContainerTag))
            return null;
        java.util.ArrayList<ParseNode> list = ((ContainerTag) parent).children;
        int i = list.indexOf(this);
        if (i < 0)
            return null;
        while (++i < list.size())
            if (list.get(i) instanceof ContainerTag && (!open || list.get(i).flag))
                return (ContainerTag) list.get(i);
        return null;
    }

    /** The nearest container above this node, open ones only when open is true; null for none. */
    public ContainerTag findFirstTag(boolean open) {
        ParseNode node = parent;
        while (node != null && (!(node instanceof ContainerTag) || open && !node.flag))
            node = node.parent;
        return (ContainerTag) node;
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
