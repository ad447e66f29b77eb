package app.layout;

/** Puts the nodes a DocumentBuilder makes into its paragraph at the builder's position. */
public final class NodeInserter {
    private NodeInserter() {
    }

    /**
     * Puts node before position, or last in the paragraph when the position is the paragraph
     * itself (the builder stands at its end), as DocumentBuilder.insertNode does; DocumentBuilder
     * passes null and true for extra and before.
     */
    public static void attach(Node2 node, Node2 position, Paragraph paragraph, Object extra, boolean before) {
        if (position == null || position == paragraph) {
            paragraph.insertAfter(node, paragraph.lastChild);
        } else {
            position.getParent().insertNode(node, position, !before);
        }
    }
}
