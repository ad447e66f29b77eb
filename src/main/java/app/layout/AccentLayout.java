package app.layout;

/**
 * The layout of a math node of its kind (DocUtils.createMathLayout); it lays its boxes out as a
 * MathLayout does.
 */
public class AccentLayout extends MathLayout {
    public AccentLayout(MathLayoutContext run, StyleNode style) {
        super(run, style);
    }
}
