package app.text;

import app.layout.Selector;
import support.MatchStep;

/**
 * A match step that wraps one selector and the pseudo-element it is matched for.
 */
public abstract class WrappedMatcher extends MatchStep {
    public Selector rule;
    public int pseudoElement;

    public WrappedMatcher(Selector rule, int pseudoElement) {
        this.rule = rule;
        this.pseudoElement = pseudoElement;
    }
}
