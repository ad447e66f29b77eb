package app.layout;

/**
 * A field in a document: its code and its result.
 */
public class DocumentField {
}
