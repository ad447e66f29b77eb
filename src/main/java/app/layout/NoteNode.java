package app.layout;

/**
 * A note node of a document tree, visited on entry and exit (FlaggedNode.visitNoteR/S).
 */
public abstract class NoteNode extends CompositeNode {
}
