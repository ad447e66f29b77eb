package app.text;

/**
 * An element known by its name within a scope.
 */
public class NamedElement {
    public final String name;
    public final NameScope scope;

    public NamedElement(String name, NameScope scope) {
        this.name = name;
        this.scope = scope;
    }
}
