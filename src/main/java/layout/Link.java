package layout;

import app.layout.Canvas2;

/**
 * Ties one measure to another: from may be at most factor times to, compared by size or by
 * extent.
 */
public class Link {
    public final Canvas2 from;
    public final Canvas2 to;
    public final float factor;
    public final boolean bySize;

    public Link(Canvas2 from, Canvas2 to, float factor, boolean bySize) {
        this.from = from;
        this.to = to;
        this.factor = factor;
        this.bySize = bySize;
    }

    /** The value of canvas that the link compares: its size or its extent. */
    public float measure(Canvas2 canvas) {
        return this.bySize ? canvas.getSize() : canvas.getExtent();
    }
}
