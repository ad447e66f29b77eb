package app.layout;

/**
 * A field in a document: its code and its result.
 */
public class DocumentField {
    /** The node that marks where the field starts. */
    public Node2 start;

    public Node2 getStart() {
        return start;
    }
}
