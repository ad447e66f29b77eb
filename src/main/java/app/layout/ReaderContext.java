package app.layout;

/**
 * What the readers of one XML part share: the reader and the part's relationships.
 */
public class ReaderContext {
    public final XmlReader reader;
    public final RelationshipStore relationships;
    /** The flags the part's lengths are read by (TextBodyParser reads them here). */
    public PropertyFlags flags;
    /** Told of what the reader had to repair; null tells nobody. Whether images are converted as they are read. */
    public WarningCallback warningCallback;
    public boolean convertImages;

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

    /** The document the part is read into (ChartSpaceParser gives it to the chart models it makes). */
    public CompositeNode document;

    /** The section content is read into (SectionWriter moves its last child into a new section). */
    public SectionInfo container;

    public CompositeNode getDocument() {
        return this.document;
    }

    /** The target of the internal relationship with the given id; null when there is none (resolveName names an external one). */
    public Object findPart(String id) {
        for (RelationshipStore.Relationship relationship : this.relationships.items) {
            if (relationship.id.equals(id) && !relationship.external) {
                return relationship.target;
            }
        }
        return null;
    }

    public String resolveName(String id) {
        return resolveTarget(id);
    }

    /** Reading moves to the part a relationship names and back (userShapes); this context holds no package to open it from, so the reader stays where it is. */
    public void enterPart(String id) {
    }

    public void leavePart() {
    }

    public XmlReader getReader() {
        return this.reader;
    }

    /** The reader and the flags as the DrawingML element readers take them. */
    public DrawingReader drawing() {
        return new DrawingReader(this.reader, this.flags);
    }
}
