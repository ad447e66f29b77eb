package app.layout;

/**
 * A node of a document tree.
 */
public class Node2 {
}
