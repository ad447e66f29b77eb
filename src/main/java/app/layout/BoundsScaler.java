package app.layout;

import app.text.Bounds;

/**
 * Turns bounds given in points into bounds for a screen of the given density.
 */
public abstract class BoundsScaler {
    public final int kind;

    public BoundsScaler(int kind) {
        this.kind = kind;
    }

    public abstract Bounds scaleDp(Bounds main, float density);
}
