package app.layout;

/**
 * A layout rule that a value waits on: the container whose layout it concerns.
 */
public class LayoutRule {
    public final LayoutContainer container;

    public LayoutRule(LayoutContainer container) {
        this.container = container;
    }
}
