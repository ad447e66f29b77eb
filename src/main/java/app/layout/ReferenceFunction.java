/*
 * Base for formula functions that take one reference argument. convert passes an error argument
 * through unchanged, returns a syntax error for a non-reference argument, and otherwise calls
 * applyTo. Subclasses report themselves as constant.
 */
package app.layout;

public abstract class ReferenceFunction extends FormulaFunction implements ElementConverter {


    public abstract FieldData applyTo(ReferenceValue referenceSet);

    @Override
    public final FieldData convert(ArgumentList argGroup) {

        FieldData argument=argGroup.getFirst();

        if (argument.isError())
            return argument;

        if (!(argument instanceof ReferenceValue))
            return FormulaError.syntaxError();

        return applyTo((ReferenceValue)argument);
    }


    @Override
    public final boolean isConstant() {
        return true;
    }
}
