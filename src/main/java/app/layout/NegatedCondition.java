/*
 * A condition of kind 13 that holds exactly when its inner condition does not, printed as "!"
 * before the inner description.
 */
package app.layout;

public final class NegatedCondition extends Condition
{
    public Condition inner;

    public NegatedCondition(Condition inner)
    {
        super(13);
        this.inner = inner;
    }

    @Override
    public final boolean isSupported(ConditionContext context)
    {
        return !this.inner.isSupported(context);
    }

    @Override
    public final String toString()
    {
        return "!" + this.inner.describe();
    }
}
