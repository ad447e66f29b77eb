package app.layout;

/**
 * A run of text laid out for a node: the node it belongs to and its text (null for a run that
 * carries no text of its own).
 */
public abstract class TextRunBase {
    public final LayoutNode node;
    public final String text;

    protected TextRunBase(LayoutNode node, String text) {
        this.node = node;
        this.text = text;
    }

    /** Whether the run can be laid out as it stands. */
    public abstract boolean isValid();

    /** Whether the run has anything to show. */
    public abstract boolean isNonEmpty();
}
