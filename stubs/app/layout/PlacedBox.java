// Stand-in for the shape layout engine's placed box (ShapeLayoutPolicy.measure): its bounds, rotation and frame.
package app.layout;

public class PlacedBox {
    public ArcAngle arc;
    public int x;
    public int y;
    public int width;
    public int height;
    public BoxWrapper wrapper;
}
