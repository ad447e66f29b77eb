package app.text;

/**
 * A node of a document, as a node list holds it.
 */
public class DocumentNode {
}
