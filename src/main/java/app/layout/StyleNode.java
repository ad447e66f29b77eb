package app.layout;

/**
 * A node of a style tree.
 */
public class StyleNode {
}
