package app.layout;

/**
 * What a property's values are normalized against.
 */
public class ValueContext {
    /** Whether the element's generated content is in effect. */
    public boolean enabled;

    public ValueContext(boolean enabled) {
        this.enabled = enabled;
    }
}
