package app.layout;

/**
 * A math layout box that stands for a space; no limit gap is put before one.
 */
public class SpaceBox extends MathLayout {
    public SpaceBox(MathLayoutContext run, StyleNode style) {
        super(run, style);
    }
}
