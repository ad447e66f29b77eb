package layout;

import app.layout.LayoutElement;

import java.util.ArrayList;

/**
 * A node of the layout tree: its type code, the widget laid out for it, the token it stands for
 * and its child nodes in order.
 */
public class LayoutNode {
    public final int type;
    public Widget box;
    /** The token the node stands for: a number (IntWrapper) or a piece of text; null for none. */
    public LayoutElement token;
    public final ArrayList<LayoutNode> children = new ArrayList<>();

    public LayoutNode(int type) {
        this.type = type;
    }
}
