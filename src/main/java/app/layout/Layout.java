package app.layout;

/**
 * The node that ends a field (FieldStart.findFieldEnd in TypedNode; FlaggedNode.visitItemO).
 */
public abstract class Layout extends Node2 {
}
