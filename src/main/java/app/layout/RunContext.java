package app.layout;

/**
 * An element that styled content is generated for.
 */
public interface RunContext {
    /** The value of the named attribute, or defaultValue when the element has none. */
    String getAttribute(String name, String defaultValue);
}
