package app.layout;

/**
 * The layout of a math node of its kind (DocUtils.createMathLayout); it lays its boxes out as a
 * MathLayout does.
 */
public class ScriptLayout extends MathLayout {
    public ScriptLayout(MathLayoutContext run, StyleNode style) {
        super(run, style);
    }
}
