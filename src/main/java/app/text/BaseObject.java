package app.text;

/**
 * An object reached through a handle.
 */
public abstract class BaseObject<H> {
    public final H handle;

    public BaseObject(H handle) {
        this.handle = handle;
    }
}
