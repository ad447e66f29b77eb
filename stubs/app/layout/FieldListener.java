// Stand-in for the pass that numbers a document's sequence fields (SequenceFieldCommand); it works out no numbers.
package app.layout;

public class FieldListener {
    public final LayoutRoot root;
    /** The counter of the sequence fields' bookmarks (TocField); null: the stand-in counts none. */
    public SequenceCounter counter;

    public FieldListener(LayoutRoot root) {
        this.root = root;
    }

    /** The data worked out for the field; null: none here. */
    public FieldData dataFor(Object field) {
        return null;
    }
}
