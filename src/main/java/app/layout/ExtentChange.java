package app.layout;

/**
 * The available extent of an owner.
 */
public class ExtentChange extends ConstraintChange {
    public ExtentChange(float value, ExtentVariable variable) {
        super(value, variable);
    }
}
