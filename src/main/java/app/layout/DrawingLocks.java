package app.layout;

import app.text.KeyedList;

/**
 * The locks of a DrawingML shape (the *Locks element): which edits are forbidden or allowed, by
 * lock index, and the element's extensions.
 */
public class DrawingLocks {
    public final LockFlags flags = new LockFlags();
    public KeyedList<Extension> extensions;
}
