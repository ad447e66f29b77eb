// Stand-in for a box of the page layout engine laid out in a chain of segments (AutoPlaceStep): its first and last segment.
package app.layout;

public class BoxBase {
    public Node3 start;
    public Node3 end;
}
