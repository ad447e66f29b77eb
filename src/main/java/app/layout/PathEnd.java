package app.layout;

/**
 * A node that closes a path range in a document tree (FlaggedNode.visitPathD).
 */
public abstract class PathEnd extends Node2 {
}
