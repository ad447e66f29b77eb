package app.layout;

/**
 * A block value, laid out in a frame.
 */
public class Block extends ValueNode {
    public Frame frame;

    public Block(Frame frame) {
        super(8);
        this.frame = frame;
    }
}
