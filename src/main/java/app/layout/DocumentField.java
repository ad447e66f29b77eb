package app.layout;

/**
 * A field in a document: its code and its result.
 */
public class DocumentField {
    /** The node that marks where the field starts. */
    public Node2 start;
    /** The section the field stands in. */
    public SectionContext section;

    public SectionContext getSection() {
        return section;
    }

    public Node2 getStart() {
        return start;
    }
}
