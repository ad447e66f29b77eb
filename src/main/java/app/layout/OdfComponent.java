package app.layout;

import app.text.IndexedMap;

/**
 * An OpenDocument component: the document tree under its root node.
 */
public class OdfComponent {
    public CompositeNode root;
    /** The languages of the document's text by key; key 0 is the main language. */
    public final IndexedMap<LawFamily> languages = new IndexedMap<LawFamily>(0);

    public final CompositeNode getRoot() {
        return this.root;
    }
}
