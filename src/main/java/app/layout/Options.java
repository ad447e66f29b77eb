package app.layout;

/**
 * A callback run over a pair of nodes, as a composite passes them to each of its parts.
 */
public interface Options {
    void applyToAll(ElementNode first, ElementNode second);
}
