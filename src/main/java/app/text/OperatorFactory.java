package app.text;

/**
 * Makes the operators of an algorithm.
 */
public abstract class OperatorFactory {
    public final int kind;

    protected OperatorFactory(int kind) {
        this.kind = kind;
    }
}
