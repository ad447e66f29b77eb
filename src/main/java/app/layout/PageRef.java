package app.layout;

/**
 * A special character node of a document tree (FlaggedNode.visitLineI).
 */
public abstract class PageRef extends Node2 {
}
