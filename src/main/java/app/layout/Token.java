package app.layout;

/**
 * A token of a tree of tokens (FlaggedNode.visitTokenN).
 */
public abstract class Token {
}
