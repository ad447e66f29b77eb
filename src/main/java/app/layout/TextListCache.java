package app.layout;

/**
 * The text lists kept while the tree under root is exported.
 */
public class TextListCache {
    public final CompositeNode root;

    public TextListCache(CompositeNode root) {
        this.root = root;
    }
}
