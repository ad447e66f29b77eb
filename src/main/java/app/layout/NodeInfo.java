package app.layout;

/**
 * The layout node of a field start: the field bound to it, and the document node it stands for.
 */
public class NodeInfo extends Base {
    public DocumentField field;
    public Node2 owner;

    /** The type of the bound field (FieldTypes' codes: 26 page count, 33 page, 37 page reference, ...). */
    public int getFieldKind() {
        return field.getFieldType();
    }

    /** The bound field, as its type's class (a page reference a FieldPageRef). */
    public DocumentField getFieldData() {
        return field;
    }

    /** Binds the field to this node, as the resolver asks. */
    public void bind(DocumentField field, DocumentWriterBase resolver, boolean filterSection) {
        this.field = field;
    }
}
