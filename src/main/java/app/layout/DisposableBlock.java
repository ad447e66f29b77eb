/*
 * A block that, after the base disposal, also releases itself from the shared BlockRegistry
 * instance.
 */
package app.layout;

public final class DisposableBlock extends BlockBase
{
    @Override
    public final void dispose() {
        super.dispose();
        BlockRegistry.instance.release(this);
    }
    
    public DisposableBlock(final BlockOwner owner) {
        super(owner);
    }
}
