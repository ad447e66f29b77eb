package app.text;

/**
 * Maps namespace prefixes to namespace URIs and back.
 */
public interface NamespaceResolver {

    /**
     * Looks up a prefix that's mapped to the given namespace URI.
     */
    String getPrefix(String namespaceURI);

    /**
     * Returns the namespace bound to the given prefix.
     */
    String getNamespaceURI(String prefix);

}
