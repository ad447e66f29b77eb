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

    /** The field's start as a field begin node. */
    public FieldBegin getProperties() {
        return (FieldBegin) start;
    }

    /** The field's type, as its start holds it. */
    public int getFieldType() {
        return getProperties().fieldType;
    }

    /** Whether the field is one a flagged layout resolver takes (CascadeResolver.isFlagged); the code marks no field so. */
    public boolean hasFlag() {
        return false;
    }
}
