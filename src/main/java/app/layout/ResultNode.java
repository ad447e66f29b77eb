package app.layout;

/**
 * A node of a result tree.
 */
public class ResultNode {
}
