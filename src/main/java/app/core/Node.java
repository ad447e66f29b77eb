package app.core;

/** A node of a tree of drawn shapes: a group (ContainerNode) or an item drawn in one. */
public interface Node {
}
