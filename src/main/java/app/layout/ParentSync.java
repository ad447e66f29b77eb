package app.layout;

/**
 * A value taken over from the parent.
 */
public class ParentSync extends ConstraintChange {
    public ParentSync(float value, Variable variable) {
        super(value, variable);
    }
}
