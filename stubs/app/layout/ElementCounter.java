// Stand-in for the count of a loaded document's nodes of one type (the node tree of a loaded document, which a Document2, the document's settings here, does not hold): it finds none.
package app.layout;

public class ElementCounter<T extends Node2> {
    public ElementCounter(Document2 document, int nodeType, boolean deep) {
    }

    public int getCount() {
        return 0;
    }
}
