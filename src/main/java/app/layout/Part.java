package app.layout;

/**
 * A node that stands under an Atom2, the kind of node it holds.
 */
public abstract class Part extends CompositeNode {
}
