package layout;

import app.layout.Canvas2;

/**
 * The largest size a measure may take; an infinite maximum means no limit.
 */
public class Limit {
    public final Canvas2 canvas;
    public final float maximum;

    public Limit(Canvas2 canvas, float maximum) {
        this.canvas = canvas;
        this.maximum = maximum;
    }
}
