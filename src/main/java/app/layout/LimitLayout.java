package app.layout;

/**
 * The layout of a lower (lower set) or upper limit (DocUtils.createMathLayout); it lays its boxes
 * out as a MathLayout does.
 */
public class LimitLayout extends MathLayout {
    public final boolean lower;

    public LimitLayout(MathLayoutContext run, StyleNode style, boolean lower) {
        super(run, style);
        this.lower = lower;
    }
}
