package app.layout;

/**
 * The condition "true" or "false": it holds, or fails, whatever the context.
 */
public final class BooleanLiteral extends Condition implements SimpleTerm {
    public final boolean value;

    public BooleanLiteral(boolean value) {
        super(13);
        this.value = value;
    }

    @Override
    public final boolean isSupported(ConditionContext context) {
        return this.value;
    }

    @Override
    public final String toString() {
        return this.value ? "true" : "false";
    }
}
