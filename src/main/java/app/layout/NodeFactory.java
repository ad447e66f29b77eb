package app.layout;

/**
 * Makes the boxes a value is laid out in and takes back the nodes it made (the casts in ProxyNode
 * and LayoutNode3); a chart model makes its inline and block boxes (FieldCodeNode).
 */
public interface NodeFactory {
    LayoutBox createInline();

    LayoutBox createBlock();

    /** Takes node in as one made for the value and gives it back (ProxyNode.splitOff). */
    default LayoutContainer createResult(LayoutNode2 node, boolean split) {
        return node;
    }

    /** The box laid out for node (first: the node's first box); a factory that makes none answers null (AutoPlaceStep). */
    default LayoutNode3 create(LayoutNode2 node, boolean first) {
        return null;
    }

    /** Takes back a node this factory made; it is no longer in use for the value. */
    default void release(LayoutNode2 node) {
    }
}
