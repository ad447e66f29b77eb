package app.layout;

/**
 * The state of one layout or conversion pass, handed between the steps that take part in it.
 * A session may have two sides, a primary and a secondary one; each present side has its own
 * stream, and the descriptor names both. The same name stands for a paragraph node of a
 * document (node type 8; Paragraph is one), with its attributes.
 */
public class Session extends CompositeNode {
    public SessionAttributes attributes = new SessionAttributes();

    public Session() {
    }

    public Session(ContextSettings settings) {
        super(settings);
    }

    @Override
    public int getNodeType() {
        return 8;
    }

    /** The primary side's stream; null when the session has no primary side. */
    public Stream2 primary;
    /** The secondary side's stream; null when the session has no secondary side. */
    public Stream2 secondary;
    public Descriptor descriptor;

    public boolean hasPrimary() {
        return this.primary != null;
    }

    public boolean hasSecondary() {
        return this.secondary != null;
    }

    public boolean isPrimaryOnly() {
        return hasPrimary() && !hasSecondary();
    }

    public boolean isSecondaryOnly() {
        return hasSecondary() && !hasPrimary();
    }

    /** The stream of the secondary side when reversed, else that of the primary side. */
    public Stream2 getStream(boolean reversed) {
        return reversed ? this.secondary : this.primary;
    }

    public Descriptor getDescriptor() {
        return this.descriptor;
    }

    /** Takes node out of the tree it stands in and puts it here, after ref when after is set, else before it. */
    public void attachNode(Node2 node, Node2 ref, boolean after) {
        node.remove();
        insertNode(node, ref, after);
    }

    /** Moves the siblings from first up to last (all that follow when last is null) here, as attachNode moves one. */
    public void attachChildren(Node2 first, Node2 last, Node2 ref, boolean after) {
        for (Node2 node = first; node != null; ) {
            Node2 next = node == last ? null : node.next;
            attachNode(node, ref, after);
            if (after) ref = node;
            node = next;
        }
    }

    /** Takes the paragraph out of its tree (ContentLoader drops a joined paragraph so). */
    public void dispose() {
        remove();
    }
}
