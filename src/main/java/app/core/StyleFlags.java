package app.core;

/**
 * A set of style flags, one bit each. EMPTY has none set.
 */
public final class StyleFlags {
    public static final StyleFlags EMPTY = new StyleFlags(0);

    public final int flags;

    private StyleFlags(int flags) {
        this.flags = flags;
    }
}
