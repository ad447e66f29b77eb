package app.layout;

/**
 * A node that holds a value in a tree of values. Its type code tells which kind of value it is.
 */
public class ValueNode {
    public int type;

    public ValueNode() {
    }

    public ValueNode(int type) {
        this.type = type;
    }

    public int typeCode() {
        return type;
    }
}
