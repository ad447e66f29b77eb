package support;

import app.layout.ElementNode;

/**
 * One step of matching a selector against the elements of a tree.
 */
public abstract class MatchStep {
    /** True when element matches this step. */
    public abstract boolean matches(ElementNode element);

    /** Clears what the step kept from the elements it has seen. */
    public abstract void reset();
}
