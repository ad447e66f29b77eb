// Stand-in for the document model's body node (part of the DOCX importer core, a subsystem none of its users shows).
package app.layout;

public interface BodyNode {
    Node2 getParentNode();
}
