package app.layout;

/**
 * Shape formatting of a chart element. The same name stands for the format of a formula object
 * that holds nothing (EquationField's \d, whose arguments are not parsed).
 */
public class ShapeFormat extends FormatDefaults implements LeafFormat, Cloneable {
    /** Field code 0: createMathLayout lays it out as a plain MathLayout (no code names it otherwise). */
    @Override
    public int getFieldCode() {
        return 0;
    }

    /**
     * A shallow copy.
     */
    public ShapeFormat copy() {
        try {
            return (ShapeFormat) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
