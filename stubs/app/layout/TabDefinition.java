// Stand-in: a tab step of the formatting-copy pipeline TOC entries are copied through (TocField); no copying happens here.
package app.layout;

public abstract class TabDefinition implements NodeTransform {
    @Override
    public Node2 evaluate(Node2 node, Node2 current, boolean deep, Options options) {
        return current;
    }

    /** Told of an entry run copied in (DeleteTracker through TocField.ShapeHolder). */
    public void notifyChanged(Node2 first, Node2 last, boolean removed, Object context) {
    }
}
