package app.layout;

/**
 * What the readers of one XML part share: the reader and the part's relationships.
 */
public class ReaderContext {
    public final XmlReader reader;
    public final RelationshipStore relationships;

    public ReaderContext(XmlReader reader, RelationshipStore relationships) {
        this.reader = reader;
        this.relationships = relationships;
    }

    /** The target of the relationship with the given id, or null when the part has none. */
    public String resolveTarget(String id) {
        for (RelationshipStore.Relationship relationship : this.relationships.items) {
            if (relationship.id.equals(id)) {
                return relationship.target;
            }
        }
        return null;
    }
}
