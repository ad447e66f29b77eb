package app.layout;

/**
 * A selector written as a pseudo-class, such as :nth-child(2n+1).
 */
public abstract class PseudoClassSelector extends Selector {
    /** Every pseudo-class counts as one class: (0, 1, 0), shared by all instances. */
    public static Specificity pseudoClassSpecificity = new Specificity(0, 1, 0);

    @Override
    public Specificity getSpecificity() {
        return pseudoClassSpecificity;
    }
}
