package app.layout;

/**
 * A node that opens a path range in a document tree (FlaggedNode.visitPathC).
 */
public abstract class PathStart extends Node2 {
}
