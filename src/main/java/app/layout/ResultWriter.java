package app.layout;

/**
 * Puts nodes into a field's result: before position, the field's end at first.
 */
public class ResultWriter {
    public Node2 position;

    public ResultWriter(Node2 position) {
        this.position = position;
    }

    public void insert(Node2 node, Node2 before) {
        before.getParent().insertBefore(node, before);
    }
}
