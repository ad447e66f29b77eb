package app.layout;

/**
 * A function a formula can call.
 */
public abstract class FormulaFunction {
    /** True when the function gives the same result for the same arguments every time. */
    public abstract boolean isConstant();
}
