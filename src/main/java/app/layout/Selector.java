package app.layout;

/**
 * A CSS selector: it tells whether an element matches, and writes itself back as text.
 */
public abstract class Selector {
    /** True when element matches; pseudoElement names the pseudo-element asked for, if any. */
    public abstract boolean matches(ElementNode element, int pseudoElement);

    /** The selector's own text, without the leading punctuation of its kind. */
    public abstract String toText();

    /** The selector as it is written in a style sheet. */
    public abstract String toCss();

    /** The selector's weight in the cascade. */
    public abstract Specificity getSpecificity();
}
