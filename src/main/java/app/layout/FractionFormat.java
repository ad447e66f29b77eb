package app.layout;

/**
 * The properties of a radical (field code 23, which DocUtils.createMathLayout lays out as a
 * RadicalBox): whether its degree is hidden.
 */
public final class FractionFormat extends FormatDefaults {
    public boolean noBar;

    public void setNoBar(boolean noBar) {
        this.noBar = noBar;
    }

    @Override
    public int getFieldCode() {
        return 23;
    }
}
