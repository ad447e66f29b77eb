package app.text;

/**
 * A pattern a node is matched against (FlaggedNode.matchesPattern).
 */
public abstract class Pattern {
}
