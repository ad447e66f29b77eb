package app.layout;

/**
 * A reference to a node, as the set TextNode.collapse is given holds them; its callers read no member.
 */
public class NodeReference {
}
