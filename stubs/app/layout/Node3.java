// Stand-in for a link of the page layout engine's segment chains (AutoPlaceStep): its neighbours; it belongs to no layout node.
package app.layout;

public class Node3 {
    public Node3 next;
    public Node3 prev;

    public LayoutNode findAncestor(int elementType) {
        return null;
    }

    public void append(LayoutNode3 box) {
    }
}
