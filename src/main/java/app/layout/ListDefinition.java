package app.layout;

/**
 * A list or list definition, which builds the numbering that follows it.
 */
public class ListDefinition {
    public Numbering build() {
        return new Numbering(this);
    }
}
