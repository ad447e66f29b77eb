package app.layout;

/**
 * A value kept for the renderer that owns it.
 */
public abstract class OwnedValue {
    public final RenderOwner owner;

    public OwnedValue(RenderOwner owner) {
        this.owner = owner;
    }
}
