package app.layout;

/** An SDT type with no settings of its own, by variant: 0 picture, 1 entityPicker, 2 bibliography (as SdtParser makes them). */
public final class ContentSdtType {
    public final int variant;

    public ContentSdtType(int variant) {
        this.variant = variant;
    }
}
