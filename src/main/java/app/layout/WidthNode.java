package app.layout;

/**
 * The part of a math node (type 2) that gives its box a width (TextRunBuilder.startSection).
 */
public class WidthNode extends ValueNode {
    public Measure value;

    public WidthNode(Measure value) {
        super(2);
        this.value = value;
    }

    public Measure getValue() {
        return value;
    }
}
