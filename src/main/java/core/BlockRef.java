package core;

/** A reference a block's holder keeps: its owner (another reference) and the block it names. */
public class BlockRef {
    public Object owner;
    public Object block;
}
