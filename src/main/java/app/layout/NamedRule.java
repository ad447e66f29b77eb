package app.layout;

/**
 * A rule known by name that hands itself to a visitor.
 */
public abstract class NamedRule {
    public String name;

    public abstract void accept(NodeVisitor visitor);
}
