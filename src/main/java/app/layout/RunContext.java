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

    /** The element's namespace prefix and namespace URI. */
    String getPrefix();

    String getNamespaceURI();

    /** The language in force at the element: its own lang or its nearest ancestor's. */
    String getLanguage();

    /** The class names of the element. */
    String[] getClassNames();

    /** The attribute's value as stored, or null when the element has none. */
    String getRawAttribute(String name);

    /** The element's children and its neighbours in the tree; null where there is none. */
    RunContext[] getChildren();

    RunContext getFirstChild();

    RunContext getNextSibling();

    RunContext getPreviousSibling();

    /** Whether the element is the only child of its parent. */
    boolean isOnlyChild();

    /** The element's kind, as a style sheet's selectors test it. */
    boolean isSelfClosing();

    boolean isVoid();

    boolean isEditable();

    boolean isRaw();

    boolean isHidden();

    boolean isTextOnly();

    /** The value of the named attribute, or null when the element has none. */
    default String getAttribute(String name) {
        return getAttribute(name, null);
    }

    /** The element the styles are made for: this one. */
    default RunContext getElement() {
        return this;
    }
}
