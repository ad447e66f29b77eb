package app.text;

/**
 * How an area is filled. The type tells the kind: 0 SolidFill, 1 DrawingBrush, 2 ImageBrush,
 * 3 LinearGradientBrush and 4 ConvertibleBrush.
 */
public abstract class Brush implements Cloneable {
    public final int type;

    protected Brush(int type) {
        this.type = type;
    }

    // A shallow copy: the copy shares the colours and other parts of this brush.
    public Brush copyState() {
        try {
            return (Brush) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    // A brush that paints nothing: a fully transparent solid fill.
    public static Brush empty() {
        return new SolidFill(ColorValue.EMPTY);
    }

    // True when the brush paints nothing.
    public boolean isEmpty() {
        return false;
    }

    // Changes the brush's colours, or its image, by the transform.
    public abstract void apply(GeometryTransform transform);
}
