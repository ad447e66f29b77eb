/*
 * Matches an element only when it is not empty and the wrapped rule, used as a RuleBase, also
 * matches it for the inherited pseudoElement. reset does nothing.
 */
package app.layout;

import app.text.WrappedMatcher;

public final class NotMatcher extends WrappedMatcher {

    public NotMatcher(RuleBase rule, int mode) {
        super(rule, mode);
    }

    @Override
    public final boolean matches(ElementNode element) {
        return !element.isEmpty() && ((RuleBase) (Selector) this.rule).matches(element, pseudoElement);
    }

    @Override
    public final void reset() {
    }
}
