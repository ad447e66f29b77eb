package app.layout;

/**
 * Holds the value node that a spacing belongs to.
 */
public class SpacingHolder {
    public ValueNode node;

    public SpacingHolder(ValueNode node) {
        this.node = node;
    }
}
