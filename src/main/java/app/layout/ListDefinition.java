package app.layout;

/**
 * A list or list definition, which builds the numbering that follows it.
 */
public class ListDefinition {
    /** The list's id, which the paragraphs of the list name. */
    public int listId;

    public Numbering build() {
        return new Numbering(this);
    }
}
