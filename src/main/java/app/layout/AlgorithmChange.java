package app.layout;

/**
 * A value the layout algorithm sets for a variable.
 */
public class AlgorithmChange extends ConstraintChange {
    public AlgorithmChange(float value, Variable variable) {
        super(value, variable);
    }
}
