package app.layout;

/**
 * A rule that gives an element the styles of its tag.
 */
public abstract class CssRule {
    /**
     * Adds the styles for the element to the sink.
     */
    public abstract void apply(RunContext context, StyleSink sink);
}
