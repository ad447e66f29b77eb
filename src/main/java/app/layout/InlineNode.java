package app.layout;

/**
 * A container laid out inline: a walk that ends in it hands its base on to the next inline node
 * under the same parent (TreeWalker).
 */
public abstract class InlineNode extends LayoutContainer {
}
