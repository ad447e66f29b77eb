package app.layout;

/**
 * The namespace a selector is restricted to: the prefix it is written with and the namespace uri
 * it stands for. A null uri accepts elements of any namespace.
 */
public class NamespaceScope {
    public String prefix;
    public String uri;

    /**
     * The name as written in a style sheet: prefixed as "prefix|name", or bare when the scope
     * has no prefix or its prefix is defaultPrefix.
     */
    public String render(String name, String defaultPrefix) {
        if (this.prefix == null || this.prefix.equals(defaultPrefix)) {
            return name;
        }
        return this.prefix + "|" + name;
    }
}
