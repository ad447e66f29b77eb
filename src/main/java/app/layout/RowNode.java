package app.layout;

/**
 * A row node of a document tree, visited on entry and exit (FlaggedNode.visitRowM/J).
 */
public abstract class RowNode extends CompositeNode {
}
