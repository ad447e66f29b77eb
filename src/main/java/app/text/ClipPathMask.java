package app.text;

/**
 * A clip given by an outline: what lies inside it is kept.
 */
public final class ClipPathMask {
    // A mask far larger than any page: putting it in place of a clip clips nothing away.
    public static final ClipPathMask INFINITE =
            new ClipPathMask(ShapeFragment.fromRect(RegionConverter.INFINITE));

    public final ShapeFragment outline;

    public ClipPathMask(ShapeFragment outline) {
        this.outline = outline;
    }
}
