package app.layout;

/**
 * A special character node of a document tree (FlaggedNode.visitLineI).
 */
public abstract class PageRef extends Node2 {
    /** The character's text and its run's formatting. */
    public String text;
    public ElementRun attributes;
}
