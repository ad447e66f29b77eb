package app.layout;

import app.text.SurfaceSplitter;

/**
 * A run of text laid out for a node: the node it belongs to and its text (null for a run that
 * carries no text of its own).
 */
public abstract class TextRunBase {
    public final LayoutNode node;
    public final String text;
    /** The properties of the run's text; a run made without any has the empty ones. */
    public RunProperties runProperties = new RunProperties();

    protected TextRunBase(LayoutNode node, String text) {
        this.node = node;
        this.text = text;
    }

    /** Whether the run can be laid out as it stands. */
    public abstract boolean isValid();

    /** Whether the run has anything to show. */
    public abstract boolean isNonEmpty();

    public RunProperties getRunProperties() {
        return runProperties;
    }

    /** Hands the run to the visitor's method for its kind. */
    public abstract void accept(SurfaceSplitter visitor);
}
