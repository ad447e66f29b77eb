package app.layout;

/**
 * A block held by an owner. A new block is entered in the shared registry; disposing of it
 * drops the owner.
 */
public class BlockBase {
    public BlockOwner owner;
    public boolean disposed;

    public BlockBase(BlockOwner owner) {
        this.owner = owner;
        BlockRegistry.instance.add(this);
    }

    public void dispose() {
        disposed = true;
        owner = null;
    }
}
