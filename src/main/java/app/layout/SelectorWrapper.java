package app.layout;

/**
 * A selector together with the text written before and after it where it is shown in a chain.
 */
public abstract class SelectorWrapper {
    public Selector rule;

    public SelectorWrapper(Selector rule) {
        this.rule = rule;
    }

    /** The text that starts this part of the chain. */
    public abstract String getStartText();

    /** The text that ends this part of the chain. */
    public abstract String getEndText();
}
