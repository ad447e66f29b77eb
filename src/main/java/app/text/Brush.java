package app.text;

/**
 * How an area is filled. The type tells the kind: 0 SolidFill, 1 DrawingBrush, 2 ImageBrush,
 * 3 LinearGradientBrush and 4 ConvertibleBrush.
 */
public abstract class Brush {
    public final int type;

    protected Brush(int type) {
        this.type = type;
    }
}
