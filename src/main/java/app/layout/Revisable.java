package app.layout;

/**
 * A node that can carry tracked changes.
 */
public interface Revisable {
    /** The node's tracked changes; null when it has none. */
    RevisionData getRevisionData();
}
