package app.layout;

/**
 * A value the constraint solver records for a variable; each kind says why the value was set.
 */
public abstract class ConstraintChange {
    public final float value;
    public final Variable variable;

    public ConstraintChange(float value, Variable variable) {
        this.value = value;
        this.variable = variable;
    }
}
