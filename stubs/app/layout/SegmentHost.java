// Stand-in for the page layout engine's segment host (AutoPlaceStep): the chain of segments it holds and the layout node they belong to.
package app.layout;

public class SegmentHost {
    public Node3 first;
    public Node3 last;
    public Object owner;
    public LayoutNode2 node;

    public int getLength() {
        return 0;
    }

    public boolean hasContent() {
        return first != null;
    }

    public LayoutNode2 getNode() {
        return node;
    }

    public void commit() {
    }
}
