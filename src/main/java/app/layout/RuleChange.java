package app.layout;

/**
 * A value a layout rule sets for a variable.
 */
public class RuleChange extends ConstraintChange {
    public RuleChange(float value, Variable variable) {
        super(value, variable);
    }
}
