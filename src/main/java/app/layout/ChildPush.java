package app.layout;

/**
 * A value pushed down to the children.
 */
public class ChildPush extends ConstraintChange {
    public ChildPush(float value, Variable variable) {
        super(value, variable);
    }
}
