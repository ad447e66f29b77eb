package app.layout;

/**
 * The result a layout pass produces for a node.
 */
public class LayoutResult {
}
