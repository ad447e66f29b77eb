package layout;

import app.layout.Canvas2;

/**
 * A laid-out element: the context of its layout pass, the node of the layout tree it was made
 * for, its name, the two anchors its position hangs on and the result of its layout (the size,
 * packed as two floats, and whether its text fit).
 */
public class Widget {
    public final LayoutContext context;
    public LayoutNode node;
    public String name;
    public Canvas2 firstAnchor;
    public Canvas2 secondAnchor;
    public long size;
    public boolean fits;

    public Widget(LayoutContext context) {
        this.context = context;
    }
}
