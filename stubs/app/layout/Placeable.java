// Stand-in for the shape layout engine's placeable item (ShapeLayoutPolicy.createPlaceable): a packed size and a rotation.
package app.layout;

public class Placeable {
    public long size;
    public ArcAngle arc;

    public static Placeable create(long size, ArcAngle arc) {
        Placeable item = new Placeable();
        item.size = size;
        item.arc = arc;
        return item;
    }
}
