package app.layout;

/**
 * An element that styled content is generated for.
 */
public interface RunContext {
    /** The value of the named attribute, or defaultValue when the element has none. */
    String getAttribute(String name, String defaultValue);

    /** The element's tag name. */
    String getTagName();

    /** The element that holds this one, or null at the root. */
    RunContext getParent();

    /** The value of the named attribute, or null when the element has none. */
    default String getAttribute(String name) {
        return getAttribute(name, null);
    }

    /** The element the styles are made for: this one. */
    default RunContext getElement() {
        return this;
    }
}
