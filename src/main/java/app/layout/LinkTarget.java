package app.layout;

/**
 * The target of a link, visited on entry and exit (FlaggedNode.visitBlockG/H).
 */
public class LinkTarget {
}
