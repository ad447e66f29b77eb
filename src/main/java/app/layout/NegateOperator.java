/*
 * Unary minus operator node with code 9217 and precedence 1. Attachment depends on the owner's
 * strict mode and on whether an operand exists. Without an owner it neither must nor can attach.
 * In strict mode it can attach only with an operand, and then it must. Outside strict mode it can
 * attach and never must.
 */
package app.layout;

public class NegateOperator extends Base
{
    public final int getPrecedence()
    {
        return 1;
    }

    @Override
    public final void initialize() { }

    @Override
    public final String getSymbol()
    {
        return "-";
    }

    @Override
    public final int getArity()
    {
        return 1;
    }

    @Override
    public final int getCode()
    {
        return 9217;
    }

    @Override
    public final boolean mustAttach()
    {
        return (getOwner() != null) && (getOwner().getSettings().strictMode) && (hasOperand());
    }

    @Override
    public final boolean canAttach()
    {
        return (getOwner() != null) && ((!getOwner().getSettings().strictMode) || (hasOperand()));
    }


    /**
     * Evaluates by building a fresh node over the given span and context and computing it.
     */
    public static int evaluate(NodeSpan table,TextStyle context)
    {
        NegateOperator node=new NegateOperator();
        node.setSpan(table);
        node.setContext(context);

        return node.compute();
    }


    @Override
    public final Base duplicate()
    {
        NegateOperator value=new NegateOperator();
        copyTo(value);

        return value;
    }
}
