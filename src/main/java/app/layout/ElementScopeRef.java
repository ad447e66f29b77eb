package app.layout;

/**
 * The format of an argument of a formula object, which tells by its field code which argument it
 * is (8 the base, 7 a radical's degree, 24 and 25 the lower and upper limits, as EquationField
 * gives them).
 */
public final class ElementScopeRef extends FormatDefaults {
    public final int code;

    public ElementScopeRef(int code) {
        this.code = code;
    }

    @Override
    public int getFieldCode() {
        return this.code;
    }
}
