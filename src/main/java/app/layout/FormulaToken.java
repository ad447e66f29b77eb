package app.layout;

/**
 * A token of a parsed formula, tagged with its token type.
 */
public class FormulaToken {
    public int tokenType;

    public FormulaToken(int tokenType) {
        this.tokenType = tokenType;
    }
}
