package app.layout;

/**
 * A callback run over a pair of document nodes (a node and its copy or replacement), as a
 * composite passes them to each of its parts.
 */
public interface Options {
    void applyToAll(Node2 first, Node2 second);
}
