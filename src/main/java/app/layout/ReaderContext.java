package app.layout;

/**
 * What the readers of one XML part share: the reader and the part's relationships.
 */
public class ReaderContext {
    public final XmlReader reader;
    public final RelationshipStore relationships;
    /** The flags the part's lengths are read by (TextBodyParser reads them here). */
    public PropertyFlags flags;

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

    public XmlReader getReader() {
        return this.reader;
    }

    /** The reader and the flags as the DrawingML element readers take them. */
    public DrawingReader drawing() {
        return new DrawingReader(this.reader, this.flags);
    }
}
