package app.layout;

/**
 * The node that ends a cell (FlaggedNode.visitCellL).
 */
public abstract class CellEnd extends Node2 {
}
