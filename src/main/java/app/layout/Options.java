package app.layout;

/**
 * A callback run over a pair of document nodes (a node and its copy or replacement), as a
 * composite passes them to each of its parts; also a series group's options (TextProps reads
 * whether they are on), which take the callback as it is here: doing nothing.
 */
public class Options {
    public boolean enabled;

    public void applyToAll(Node2 first, Node2 second) {
    }
}
