package app.text;

/**
 * A clip given by an outline: what lies inside it is kept.
 */
public final class ClipPathMask {
    public final ShapeFragment outline;

    public ClipPathMask(ShapeFragment outline) {
        this.outline = outline;
    }
}
