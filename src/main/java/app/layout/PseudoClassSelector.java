package app.layout;

/**
 * A selector written as a pseudo-class, such as :nth-child(2n+1).
 */
public abstract class PseudoClassSelector extends Selector {
}
