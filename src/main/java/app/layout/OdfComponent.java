package app.layout;

/**
 * An OpenDocument component: the document tree under its root node.
 */
public class OdfComponent {
    public CompositeNode root;

    public final CompositeNode getRoot() {
        return this.root;
    }
}
