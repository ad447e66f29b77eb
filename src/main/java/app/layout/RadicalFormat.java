package app.layout;

/**
 * The properties of an n-ary operator such as an integral or a sum (field code 21, laid out by
 * MathOperatorLayout): its symbol, the kind of limit placement and a flag, as EquationField sets
 * them for \i.
 */
public final class RadicalFormat extends FormatDefaults {
    public int kind;
    public boolean flag;
    public char symbol;

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setSymbol(char symbol) {
        this.symbol = symbol;
    }

    @Override
    public int getFieldCode() {
        return 21;
    }
}
