package app.layout;

/**
 * A test of a filter expression, held against the properties of a context. toString gives the
 * expression text; describe gives it ready to stand inside a larger expression.
 */
public abstract class Condition {
    /** The kind of condition, given by each subclass. */
    public final int kind;

    public Condition(int kind) {
        this.kind = kind;
    }

    /** True when the condition holds for the properties of context. */
    public abstract boolean isSupported(ConditionContext context);

    /**
     * Returns the string form, wrapped in parentheses when the term is nestable.
     */
    public String describe() {
        // A SimpleTerm is never wrapped, so a term nested in a larger expression keeps its
        // grouping without extra parentheses around simple ones.
        if (isNestable())
            return '(' + toString() + ')';

        return toString();
    }

    public boolean isNestable() {
        return !(this instanceof SimpleTerm);
    }
}
