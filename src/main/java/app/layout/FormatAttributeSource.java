package app.layout;

/**
 * A node whose formatting attributes are read and written by key. A value set on the node itself
 * wins over the one its style chain gives.
 */
public interface FormatAttributeSource extends Saveable {
    /** The value the style chain gives for key, leaving out what is set on the node itself. */
    Object lookupProperty(int key);

    /** The value set on the node itself for key, without falling back. */
    Object getPropertyValue(int key);

    /** Drops every attribute set on the node itself. */
    void finish();
}
