package app.layout;

/** An SDT type with no settings of its own, by variant: 0 repeatingSectionItem, 1 equation (as SdtParser makes them). */
public final class MarkerSdtType {
    public final int variant;

    public MarkerSdtType(int variant) {
        this.variant = variant;
    }
}
