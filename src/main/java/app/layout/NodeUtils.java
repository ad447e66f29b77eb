package app.layout;

/**
 * Checks on node type codes, as Node2.getNodeType gives them.
 */
public final class NodeUtils {
    private NodeUtils() {
    }

    /**
     * A code names a kind of node when it is positive; 0 stands for any type and matches no node
     * by itself.
     */
    public static boolean isValidType(int type) {
        return type > 0;
    }
}
