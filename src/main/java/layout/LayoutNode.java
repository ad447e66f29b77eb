package layout;

import java.util.ArrayList;

/**
 * A node of the layout tree: its type code, the widget laid out for it and its child nodes in
 * order.
 */
public class LayoutNode {
    public final int type;
    public Widget box;
    public final ArrayList<LayoutNode> children = new ArrayList<>();

    public LayoutNode(int type) {
        this.type = type;
    }
}
