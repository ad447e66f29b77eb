// Stand-in for the shape layout engine's placement policies (ShapeLayoutPolicy): what a policy measures and places.
package app.layout;

public abstract class LayoutPolicy {
    public byte kind;

    public LayoutPolicy(byte kind) {
        this.kind = kind;
    }

    /** The box a shape of the packed pixel size takes. */
    public abstract PlacedBox measure(long pixelSize);

    /** The item the engine places for the packed pixel size. */
    public abstract Placeable createPlaceable(long pixelSize);
}
