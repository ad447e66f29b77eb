package app.layout;

/**
 * The root of a formula (field code 1, laid out as a plain MathLayout).
 */
public final class EquationFormat extends FormatDefaults {
    @Override
    public int getFieldCode() {
        return 1;
    }
}
