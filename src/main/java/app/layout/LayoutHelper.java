package app.layout;

/**
 * Shared help for laying out content, handed to the paragraph service.
 */
public class LayoutHelper {
    /**
     * Copies the nodes of source before target through the combiner, telling the chain of each
     * (TocField's entries). The formatting-copy pipeline is not here (stubs/): nothing is copied.
     */
    public static void copyContent(Change source, Node2 target, Combiner combiner, PropChain chain, StyleFilter filter, int flags) {
    }

    /** Copies the nodes of source before target, each through the transform (ChartLinkCommand's field result); nothing is copied here. */
    public static void copyContent(Change source, Node2 target, NodeTransform transform, PropChain chain, int flags) {
    }

    /** Copies the list number of source before target the same way (TocField); nothing is copied here. */
    public static void copyNumbering(Change source, Node2 target, Combiner combiner, PropChain chain, int flags) {
    }
}
