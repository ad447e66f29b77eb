package app.layout;

/**
 * An operator of a field formula, applied to two numbers.
 */
public abstract class FormulaOperator {
    /** The value the operator gives for left and right. */
    public abstract FieldData power(NumberValue left, NumberValue right);

    /** The operator's precedence rank. */
    public abstract int getArity();
}
