package app.layout;

/**
 * A cell node of a document tree (FlaggedNode.visitCellK).
 */
public abstract class CellNode extends CompositeNode {
}
