package app.layout;

/** An SDT type with no settings of its own, by variant: 0 group, 2 citation (as SdtParser makes them). */
public final class BlockSdtType {
    public final int variant;

    public BlockSdtType(int variant) {
        this.variant = variant;
    }
}
