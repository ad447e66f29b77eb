package app.layout;

/**
 * A value read and written under its own lock.
 */
public class LockedValue {
    public final Object lock = new Object();
    public Object value;

    public LockedValue(Object value) {
        this.value = value;
    }
}
