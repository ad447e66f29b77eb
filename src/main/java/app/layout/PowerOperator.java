/*
 * Binary operator that raises the left number to the power of the right one with Math.pow and
 * passes the sum of both operands' flags to NumberValue.create.
 */
package app.layout;

public final class PowerOperator extends FormulaOperator {
    @Override
    public final FieldData power(NumberValue left, NumberValue right) {
        int flags = left.flags + right.flags;
        return NumberValue.create(left, right, Math.pow(left.value, right.value), flags);
    }

    @Override
    public final int getArity() {
        return 2;
    }
}
